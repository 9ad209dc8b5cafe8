/*
 * Response wrapper for a single comment's detail: the base JSON fields plus one ReadingCommentBean
 * payload, read and written through a plain getter and setter.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.entity;

import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentBean;
import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class CommentDetailRoot extends JsonBaseBean {

    private ReadingCommentBean data;

    public ReadingCommentBean getData() {
        return data;
    }

    public void setData(ReadingCommentBean data) {
        this.data = data;
    }
}
