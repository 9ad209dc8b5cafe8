package com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 书评点赞/取消返回
 */
public class CommentDetailsLikeRoot extends JsonBaseBean {
}
