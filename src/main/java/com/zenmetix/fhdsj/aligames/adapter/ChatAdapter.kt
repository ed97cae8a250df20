/*
 * Shows chat messages as text bubbles, placing a Chat marked isMine on the right layout and all
 * others on the left. Companion helpers wrap Chat or Msg lists into Data items that carry the view
 * type. The init block maps each type to its layout, and convert sets the content text after the
 * subclass hook runs.
 */
package com.zenmetix.fhdsj.aligames.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.entity.Chat
import com.zenmetix.fhdsj.aligames.entity.Msg

abstract class ChatAdapter(data: MutableList<Data>) : BaseTaskMultiAdapter<ChatAdapter.Data>(data) {

    companion object {
        val TYPE_LEFT = 1
        val TYPE_RIGHT = 2

        fun convertChat(chats: List<Chat>): ArrayList<Data> {
            val datas = ArrayList<Data>()
            for (chat in chats) {
                val type = if (chat.isMine) TYPE_RIGHT else TYPE_LEFT
                datas.add(Data(type, chat))
            }
            return datas
        }

        /**
         * Every Msg is copied into a Chat with isMine false, so every result is TYPE_LEFT; two
         * messages give two left-side items.
         */
        fun converChat(chats: List<Msg>): List<Data> {
            val datas = ArrayList<Data>()
            for (chat in chats) {
                datas.add(
                    Data(
                        TYPE_LEFT,
                        Chat(
                            chat.nick,
                            chat.icon,
                            chat.content,
                            false,
                            chat.className
                        )
                    )
                )
            }
            return datas
        }
    }

    init {
        addItemType(TYPE_LEFT, R.layout.item_chat_txt_left)
        addItemType(TYPE_RIGHT, R.layout.item_chat_txt_right)
    }

    class Data(override val itemType: Int, var chat: Chat) : MultiItemEntity

    override fun convert(holder: BaseViewHolder, item: Data) {
        super.convert(holder, item)
        // Both registered types share this text binding; only their layouts differ.
        when (getItemViewType(holder.adapterPosition)) {
            TYPE_LEFT,
            TYPE_RIGHT -> {
                doTXT(holder, item)
            }
        }
    }

    private fun doTXT(holder: BaseViewHolder, item: Data) {
        holder.setText(R.id.tv_content, item.chat.content)
    }

}
