package com.alnedex.network.resp;

/**
 * The login answer: the user the server made or found for this device.
 */
public class AlnedexUser {
    private User user;

    public User getUser() {
        return user;
    }

    public static class User {
        private String openId;
        // Sent with every request by AlnedexHttp, so the server knows whose request it is.
        private String jwt;
        private String nickName;
        private String headimgurl;

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getJwt() {
            return jwt;
        }

        public void setJwt(String jwt) {
            this.jwt = jwt;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
