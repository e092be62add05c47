package com.norrerix.daiyu.entity;

/**
 * EventBus event posted by GetHeadIcon: camera is 333 to take a photo, album is 332 to pick from
 * the album, and seat names the image slot the picture is for.
 */
public class Camera {

    /**
     * These are set only in the constructor and never changed, so one event carries one fixed
     * request.
     */
    private int camera;
    private int album;
    private String seat;

    public Camera(int camera, int album, String seat) {
        this.camera = camera;
        this.album = album;
        this.seat = seat;
    }

    public int getCamera() {
        return camera;
    }

    public int getAlbum() {
        return album;
    }

    public String getSeat() {
        return seat;
    }
}
