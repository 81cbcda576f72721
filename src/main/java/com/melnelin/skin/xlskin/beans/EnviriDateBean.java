/*
 * Plain holder for one environment-data card. It has two ints, set through the constructor or
 * setters, and title and content strings set only by setters.
 */
package com.melnelin.skin.xlskin.beans;

/**
 * 环境检测数据实体
 */


public class EnviriDateBean{

   /**
    * An int taken as given; nothing here checks or resolves it.
    */
   private  int bgColor;

    private int imgId;


    private String title;

    private String content;

    public EnviriDateBean() {

    }


    /**
     * Leaves title and content null until their setters run.
     */
    public EnviriDateBean(int bgColor, int imgId) {
        this.bgColor = bgColor;
        this.imgId = imgId;
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getContent() {
        return content;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
