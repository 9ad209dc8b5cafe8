package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import java.io.Serializable;

/**
 * 首页菜单的一项；图标和文字由 ChannelAdapter 按位置给出
 */
public class ChannelBean implements Serializable {
}
