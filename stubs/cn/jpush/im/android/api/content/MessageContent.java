// Stand-in for JMessage (cn.jpush.im), which no registry serves and whose servers can't be had:
// what a message carries, a TextContent or an ImageContent.
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
