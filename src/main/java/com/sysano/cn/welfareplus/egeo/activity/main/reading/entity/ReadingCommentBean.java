/*
 * Serializable holder for one book review with getters only, so its values cannot be changed
 * through this class. praiseType is 0 or 1 for not liked or liked, and praiseNumber holds the
 * count. topicContent is HTML, not plain text.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.entity;

import java.io.Serializable;

/**
 * 一篇书评
 */
public class ReadingCommentBean implements Serializable {
    /**
     * Fixed, so serialized copies stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String topicHeadline; // 标题
    private String userName;
    private int praiseNumber; // 点赞数
    private String topicCover; // 封面
    private String booksName;
    private String author;
    private String publishingHouse;
    /**
     * A long here, unlike the string createTime of the order beans; its unit is not stated in this
     * class.
     */
    private long createTime;
    private String topicContent; // HTML 内容
    private int praiseType; // 0 = 未赞，1 = 已赞

    public int getId() {
        return id;
    }

    public String getTopicHeadline() {
        return topicHeadline;
    }

    public String getUserName() {
        return userName;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public String getTopicCover() {
        return topicCover;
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

    public long getCreateTime() {
        return createTime;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public int getPraiseType() {
        return praiseType;
    }
}
