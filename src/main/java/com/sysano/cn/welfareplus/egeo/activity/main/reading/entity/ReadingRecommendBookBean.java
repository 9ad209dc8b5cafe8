/*
 * Serializable, read-only holder for one recommended book: cover, name, author, publisher and
 * recommendation text, all strings. With no setters, its values come only from whatever fills the
 * fields directly, and none is null-checked.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.entity;

import java.io.Serializable;

/**
 * 荐读的一本书
 */
public class ReadingRecommendBookBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String booksPicture; // 封面
    private String booksName;
    private String author;
    private String publishingHouse; // 出版社
    private String recommendLanguage; // 推荐语

    public String getBooksPicture() {
        return booksPicture;
    }

    public String getBooksName() {
        return booksName;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublishingHouse() {
        return publishingHouse;
    }

    public String getRecommendLanguage() {
        return recommendLanguage;
    }
}
