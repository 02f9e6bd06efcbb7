package vn.welvarel.lockscreen.ui.entity;

/**
 * A lock-screen background: the path of its image file.
 */
public class ImageBackground {
    private final String url;

    public ImageBackground(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}
