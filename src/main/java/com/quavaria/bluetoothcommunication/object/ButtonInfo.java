/*
 * Holds the settings and live state of one configurable button: its id, label texts, colour, the
 * data strings sent on press and on release, whether those have been set, whether it works as a
 * rocker and whether it is currently down. It is a mutable bean with a getter and setter for every
 * field and no checks, so any value, including null strings, is stored as given.
 * DeviceKeySetActivity edits an instance taken from a shared list in place and hands it to
 * DatabaseManager to save.
 */
package com.quavaria.bluetoothcommunication.object;

public class ButtonInfo {

    private int id;
    private boolean isTouch;
    private String message;
    private String textContent;
    private int mColor = 2131034113;
    private boolean isDown;
    /**
     * Press and release data stay null until set; DeviceKeySetActivity fills its edit fields only
     * when they are non-null and puts both back to null when the user clears them.
     */
    private String mPressData = null;
    private String mUpData = null;
    /**
     * Goes true when press or release data is saved and false when both are cleared.
     */
    private boolean mIsSet;
    private String mPressMessage;
    private String mUpMessage;
    
    private boolean mIsSan = false;
    private boolean isRocker;
  
  
	public ButtonInfo() {
	}

    /**
     * Leaves press and release data null, the rocker and down flags false and the colour at its
     * default.
     */
    public ButtonInfo(int id, boolean isTouch, String message, String textContent, boolean isSet) {
    	this.id = id;
        this.isTouch = isTouch;
        this.message = message;
        this.textContent = textContent;
        mIsSet = isSet;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean isDown) {
        this.isDown = isDown;
    }

    public boolean ismIsSan() {
        return mIsSan;
    }

    public void setmIsSan(boolean mIsSan) {
        this.mIsSan = mIsSan;
    }

    public int getmColor() {
        return mColor;
    }

    public void setmColor(int mColor) {
        this.mColor = mColor;
    }

    public String getmPressData() {
        return mPressData;
    }

    public void setmPressData(String mPressData) {
        this.mPressData = mPressData;
    }

    public String getmUpData() {
        return mUpData;
    }

    public void setmUpData(String mUpData) {
        this.mUpData = mUpData;
    }

    public boolean ismIsSet() {
        return mIsSet;
    }

    public void setmIsSet(boolean mIsSet) {
        this.mIsSet = mIsSet;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isTouch() {
        return isTouch;
    }

    public void setTouch(boolean isTouch) {
        this.isTouch = isTouch;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getmPressMessage() {
        return mPressMessage;
    }

    public void setmPressMessage(String mPressMessage) {
        this.mPressMessage = mPressMessage;
    }

    public String getmUpMessage() {
        return mUpMessage;
    }

    public void setmUpMessage(String mUpMessage) {
        this.mUpMessage = mUpMessage;
    }

    public boolean isRocker() {
        return isRocker;
    }

    public void setRocker(boolean isRocker) {
        this.isRocker = isRocker;
    }
    
}
