// Stand-in for the JiuYou game SDK's event receiver: subclasses mark their (private) handlers with
// @Subscribe(event = {...}); GameSdk calls them by reflection.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
