// Stand-in for JMessage (cn.jpush.im), which no registry serves and whose servers can't be had:
// a picture message's content. Sender and receiver share this process, so the picture stays the
// sender's local file.
package cn.jpush.im.android.api.content;

import java.io.File;

public class ImageContent extends MessageContent {
    private final File file;

    public ImageContent(File file) {
        this.file = file;
    }

    public String getLocalPath() {
        return file.getAbsolutePath();
    }
}
