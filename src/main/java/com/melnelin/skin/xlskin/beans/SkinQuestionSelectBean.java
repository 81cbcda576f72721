package com.melnelin.skin.xlskin.beans;

/**
 * One selectable grid item (a skin problem or a body part): its icon, the icon shown when it is
 * chosen, its name, whether it is chosen, and the number sent for it.
 */
public class SkinQuestionSelectBean {
    private int imageId;
    private int imageSelectId;
    private String text;
    private boolean check;
    private int part;

    public SkinQuestionSelectBean(int imageId, int imageSelectId, String text, boolean check, int part) {
        this.imageId = imageId;
        this.imageSelectId = imageSelectId;
        this.text = text;
        this.check = check;
        this.part = part;
    }

    public int getImageId() {
        return imageId;
    }

    public int getImageSelectId() {
        return imageSelectId;
    }

    public String getText() {
        return text;
    }

    public boolean isCheck() {
        return check;
    }

    public int getPart() {
        return part;
    }

    /**
     * Only the icon and the chosen flag can change after construction; text and part are fixed.
     */
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    /**
     * Changing check does not swap the icon by itself; whoever draws the item must pick
     * imageSelectId or imageId.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
