package com.sysano.cn.welfareplus.egeo.netaide;

import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.utils.AppInfoUtil;
import com.sysano.cn.welfareplus.egeo.utils.Md5Util;

import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * URL路由API接口
 */
public class HttpUrl implements ApiInfo {

    public static String getUrl(int apiCode, List<NameValuePair> httpParams) {
        switch (apiCode) {
            case 0:
                return getUrl(Global.Post_DynamicApi);
            case 100:
                return getUrl("/back-user-web/auth/login/mobileLogin.do", httpParams);
            case 101:
                return getUrl("/back-user-web/user/user/findUserPassword.do", httpParams);
            case 102:
                return getUrl("/back-user-web/user/user/gainVerificationode.do", httpParams);
            case 103:
                return getUrl("/back-walk-web/walk/walk/validateUserInitInfo.do", httpParams);
            case 104:
                return getUrl("/back-user-web/user/userExtend/userByUserId.do", httpParams);
            case 105:
                return getUrl("/back-user-web/auth/login/getQiNiuToken.do", httpParams);
            case 106:
                return getUrl("/back-user-web/user/userExtend/updateUserHeadPicUrl.do", httpParams);
            case 107:
                return getUrl("/back-user-web/user/user/userRegister.do", httpParams);
            case 108:
                return getUrl("/back-user-web/user/user/sendIdentifyingCode.do", httpParams);
            case 109:
                return getUrl("/back-user-web/user/user/bindingMobile.do", httpParams);
            case 110:
                return getUrl("/back-user-web/auth/login/userMobileLogin.do", httpParams);
            case 111:
                return getUrl("/back-user-web/user/user/setPaymentPassword.do", httpParams);
            case 112:
                return getUrl("/back-user-web/user/feedback/insertFeedbackWithTx.do", httpParams);
            case 113:
                return getUrl("/back-user-web/user/userInformation/findUnreadByUserId.do", httpParams);
            case 114:
                return getUrl("/back-user-web/user/userInformation/findUserInformationOfByUserIdPage.do", httpParams);
            case 115:
                return getUrl("/back-user-web/user/userInformation/findUserInformationById.do", httpParams);
            case 116:
                return getUrl("/back-product-web/product/blessingCoinBanner/findBlessingCoinBannerAllApp.do", httpParams);
            case 117:
                return getUrl("/back-product-web/product/leadingEndCategory/leadingEndCategoryOfPageApp.do", httpParams);
            case 118:
                return getUrl("/back-user-web/user/versions/validate.do", httpParams);
            case 119:
                return getUrl("/back-user-web/user/userExtend/ImproveUserInformation.do", httpParams);
            case 120:
                return getUrl("/back-user-web/user/department/depTree2.do", httpParams);
            case 121:
                return getUrl("/back-user-web/user/user/bindingMobileMailVerification.do", httpParams);
            case 122:
                return getUrl("/back-user-web/user/companyCallCenter/findCompanyCallCenterByCompanyId.do", httpParams);
            case 123:
                return getUrl("/back-user-web/user/userExtend/userByMobile.do", httpParams);
            case 124:
                return getUrl("/back-user-web/auth/login/signout.do", httpParams);
            case 125:
                return getUrl("/back-user-web/auth/login/switchoverLogin.do", httpParams);
            case 126:
                return getUrl("/back-user-web/user/user/unbindByUserIds.do", httpParams);
            case 127:
                return getUrl("/back-user-web/user/user/bindingMobileMobileVerification.do", httpParams);
            case 200:
                return getUrl("/back-praise-web/praise/praise/praisePage.do", httpParams);
            case 201:
                return getUrl("/back-praise-web/praise/praise/mainPageUserInfo.do", httpParams);
            case 202:
                return getUrl("/back-praise-web/praise/praise/mainPagePraisePage.do", httpParams);
            case 203:
                return getUrl("/back-praise-web/praise/praise/prePraise.do", httpParams);
            case 204:
                return getUrl("/back-praise-web/praise/praise/praiseTags.do", httpParams);
            case 205:
                return getUrl("/back-praise-web/praise/praise/praiseWordsList.do", httpParams);
            case 206:
                return getUrl("/back-praise-web/praise/praise/createPraise.do", httpParams);
            case 207:
                return getUrl("/back-user-web/user/department/superDepList.do", httpParams);
            case 208:
                return getUrl("/back-user-web/user/department/depMembersAndSubDeps.do", httpParams);
            case 220:
                return getUrl("/back-read-web/read/readRecommend/findReadRecommendOfPage_APP.do", httpParams);
            case 221:
                return getUrl("/back-read-web/read/topic/topicOfPage_App.do", httpParams);
            case 222:
                return getUrl("/back-read-web/read/topic/topicOfId_App.do", httpParams);
            case 223:
                return getUrl("/back-read-web/read/readPraise/insertReadPraise_APP.do", httpParams);
            case 224:
                return getUrl("/back-read-web/read/awardRegulation/findExistByCompanyId.do", httpParams);
            case 225:
                return getUrl("/back-read-web/read/awardRegulation/findByCompanyId.do", httpParams);


            case 250:
                return getUrl("/back-walk-web/walk/walk/myBillboard.do", httpParams);
            case 251:
                return getUrl("/back-walk-web/walk/walk/synStep.do", httpParams);

            case 300:
                return getUrl("/back-secondhand-web/secondhand/commodity/findCommodityOfPage_APP.do", httpParams);
            case 301:
                return getUrl("/back-secondhand-web/secondhand/commodity/findCommodityById_App.do", httpParams);
            case 302:
                return getUrl("/back-secondhand-web/secondhand/commodity/findCommodityOfPageByUserId_APP.do", httpParams);
            case 303:
                return getUrl("/back-secondhand-web/secondhand/provCityArea/findProvCityArea.do", httpParams);
            case 304:
                return getUrl("/back-secondhand-web/secondhand/commodity/insertCommodity_APP.do", httpParams);
            case 305:
                return getUrl("/back-secondhand-web/secondhand/commodity/undercarriageCommodityById_App.do", httpParams);
            case 306:
                return getUrl("/back-secondhand-web/secondhand/commodity/deleteCommodityById_App.do", httpParams);
            case 307:
                return getUrl("/back-secondhand-web/secondhand/commodity/updateCommodityById_App.do", httpParams);
            case 350:
                return getUrl("/back-account-web/account/account/userAssets.do", httpParams);
            case 351:
                return getUrl("/back-account-web/account/account/accountFlowPage.do", httpParams);
            case 400:
                return getUrl("/back-cms-web/cms/template/templateConstruct.do", httpParams);
            case 401:
                return getUrl("/back-cms-web/cms/inst/instContent.do", httpParams);
            case 402:
                return getUrl("/back-cms-web/cms/externalLink/linkDetail.do", httpParams);
            case 500:
                return getUrl("/back-product-web/product/categoryTree/findCategoryByType.do", httpParams);
            case 501:
                return getUrl("/back-product-web/product/categoryTreeNode/findSeedCategoryTreeNodeAll.do", httpParams);
            case 502:
                return getUrl("/back-product-web/product/standardUnit/findByCategoryTreeNodeIdOrSUC.do", httpParams);
            case 503:
                return getUrl("/back-product-web/product/topSearch/findStartTopSearchAll.do", httpParams);
            case 504:
                return getUrl("/back-product-web/product/standardUnit/findByKeywordOfPage.do", httpParams);
            case 551:
                return getUrl("/back-order-web/order/cartItem/findCartItemSumByUserId.do", httpParams);
            case 600:
                return getUrl("/back-product-web/product/standardUnit/findByStandardUnitId.do", httpParams);
            case 601:
                return getUrl("/back-product-web/product/commodityProductUnit/findCommodityProductUnitAllByStandardUnitId.do", httpParams);
            case 602:
                return getUrl("/back-order-web/order/cartItem/saveCartItemWithTx.do", httpParams);
            case 650:
                return getUrl("/back-order-web/order/cartItem/findCartItemOfPageByUserId.do", httpParams);
            case 651:
                return getUrl("/back-order-web/order/cartItem/deleteCartItemWithTx.do", httpParams);
            case 652:
                return getUrl("/back-order-web/order/cartItem/minusNum.do", httpParams);
            case 653:
                return getUrl("/back-order-web/order/cartItem/addNum.do", httpParams);
            case 654:
                return getUrl("/back-order-web/order/core/orderConfirm.do", httpParams);
            case 655:
                return getUrl("/back-order-web/order/core/createOrder.do", httpParams);
            case 656:
                return getUrl("/back-user-web/user/user/userPayInfo.do", httpParams);
            case 657:
                return getUrl("/back-order-web/order/core/findOrderByUserAndStatus.do", httpParams);
            case 658:
                return getUrl("/back-pay-web/pay/core/standardOrderQueryAtPayInvoke.do", httpParams);
            case 659:
                return getUrl("/back-account-web/account/account/foscoinAccountDeduct.do", httpParams);
            case 660:
                return getUrl("/back-pay-web/pay/core/standardOrderQueryAtPayMethod.do", httpParams);
            case 661:
                return getUrl("/back-order-web/order/core/orderPayConfirm.do", httpParams);
            case 662:
                return getUrl("/back-pay-web/pay/core/nativeWXpaySign.do", httpParams);
            case 663:
                return getUrl("/back-pay-web/pay/core/nativeAlipaySign.do", httpParams);
            case 664:
                return getUrl("/back-pay-web/pay/core/standardPayCancle.do", httpParams);
            case 665:
                return getUrl("/back-order-web/order/core/orderDetail.do", httpParams);
            case 666:
                return getUrl("/back-order-web/order/soPackage/packageBySoId.do", httpParams);
            case 667:
                return getUrl("/back-order-web/order/soDelivery/openDeliveryTrace.do", httpParams);
            case 668:
                return getUrl("/back-order-web/order/core/deleteOrder.do", httpParams);
            case 669:
                return getUrl("/back-order-web/order/core/cancelOrder.do", httpParams);
            case 670:
                return getUrl("/back-order-web/order/core/affirmOrderBySoId.do", httpParams);
            case 671:
                return getUrl("/back-pay-web/pay/core/cashPayCancel.do", httpParams);
            case 700:
                return getUrl("/back-order-web/order/receiverAddress/findReceiverAddressAll.do", httpParams);
            case 701:
                return getUrl("/back-order-web/order/receiverAddress/defaultAddressById.do", httpParams);
            case 702:
                return getUrl("/back-order-web/order/receiverAddress/insertReceiverAddressWithTx.do", httpParams);
            case 703:
                return getUrl("/back-order-web/order/receiverAddress/updateReceiverAddressByIdWithTx.do", httpParams);
            case 704:
                return getUrl("/back-order-web/order/receiverAddress/deleteReceiverAddressWithTx.do", httpParams);
            case 705:
                return getUrl("/back-order-web/order/core/invoiceHint.do", httpParams);
            case 706:
                return getUrl("/back-order-web/order/core/saveInvoice.do", httpParams);
            case 800:
                return getUrl("/back-promotion-web/promotion/couponUnit/findCouponUnitByUserOfPage.do", httpParams);
            case 801:
                return getUrl("/back-promotion-web/promotion/couponUnit/findCouponUnitCenterOfPage.do", httpParams);
            case 802:
                return getUrl("/back-promotion-web/promotion/couponUnit/insertCouponUnitWithTx.do", httpParams);
            case 803:
                return getUrl("/back-promotion-web/promotion/couponUnit/findCouponBatchGoodsOfAll.do", httpParams);
            case 804:
                return getUrl("/back-order-web/order/limitRule/startLimitRuleByStandardUnitId.do", httpParams);
        }
        return "";
    }

    public static String getUrl(String url, List<NameValuePair> httpParams) {
        //获取签名
        String parmer = getSign(httpParams);
        //添加token
        parmer += "&token=YOUR_SIGN_TOKEN";
        //md5
        System.out.println("加密Url:" + String.format(Global.Host + "%s?sign=%s&f=0&v=%s", url,
                Md5Util.getMD5Str(parmer), AppInfoUtil.getLoactionAPkVersionName()));
        return String.format(Global.Host + "%s?sign=%s&f=0&v=%s", url, Md5Util.getMD5Str(parmer), AppInfoUtil.getLoactionAPkVersionName());
    }

    public static String getUrl(String url) {
        String encryptionUrl = "";
        if (url == null || url.equals("")) {
            return encryptionUrl;
        }
        encryptionUrl = Global.Host + url;
        return encryptionUrl;
    }

    //按参数名排序后拼接成 name=value&name=value 形式的签名串
    public static String getSign(List<NameValuePair> params) {
        String requestUrl = "";
        if (params != null) {
            ///拼接参数
            String getParams = "";
            for (int i = 0; i < params.size(); i++) {
                NameValuePair str = params.get(i);
                getParams += str.getName() + ",";
            }
            //转成数组进行排序
            String[] arrayStr = getParams.split(",");
            Arrays.sort(arrayStr);

            for (int j = 0; j < arrayStr.length; j++) {
                for (int i = 0; i < params.size(); i++) {
                    NameValuePair str = params.get(i);
                    if (arrayStr[j].toString().equals(str.getName())) {
                        if (requestUrl == "") {
                            requestUrl += str.getName() + "=" + str.getValue();
                        } else {
                            requestUrl += "&" + str.getName() + "=" + str.getValue();
                        }
                    }
                }
            }


        }
        return requestUrl;
    }
}
