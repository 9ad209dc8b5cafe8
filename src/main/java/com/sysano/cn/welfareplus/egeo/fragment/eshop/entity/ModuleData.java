/*
 * Serializable wrapper that carries one TemplateBean as the data payload of a home module
 * response.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;

public class ModuleData implements Serializable{
    private TemplateBean template;

    public TemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(TemplateBean template) {
        this.template = template;
    }
}
