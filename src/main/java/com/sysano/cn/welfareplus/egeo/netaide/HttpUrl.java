/*
 * Maps numeric API codes to full request URLs on the configured host, signing most of them.
 * getUrl(int, list) picks a fixed service path for each code and passes it, together with the
 * request's name-value pairs, to the two-argument getUrl. That method builds a canonical string
 * through getSign (pairs sorted by name and joined with &), appends a fixed token pair and hashes
 * the result with MD5. It then puts the hash, a constant f=0 and the installed app's version name
 * into the query string. The dynamic-API code and the single-argument getUrl skip signing and only
 * prefix the host; all methods are static and share no state, so calls may come in any order.
 */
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

    /**
     * Dispatches on a code constant inherited from ApiInfo, and every case returns at once, so
     * nothing falls through between cases. The list is passed along unchanged and only feeds the
     * signature; its values never appear in the returned URL. Example: Code_Login with pairs b=2
     * and a=1 yields Global.Host, then the login path, then ?sign= with the MD5 of "a=1&b=2" plus
     * the token pair, then &f=0&v= and the version name.
     */
    public static String getUrl(int apiCode, List<NameValuePair> httpParams) {
        // A switch on int needs every Code_ constant to be a compile-time constant with a distinct
        // value; two constants sharing a value would stop this from compiling.
        switch (apiCode) {
            case Code_Dynamic:
                // The dynamic API path comes from Global and gets neither sign nor version
                // parameters, and httpParams is ignored here; if that path is null or empty the
                // result is the empty string.
                return getUrl(Global.Post_DynamicApi);
            case Code_Login:
                // Each path from here on is relative to Global.Host and is signed with the
                // request's own pairs, so one code yields different sign values for different
                // parameter sets.
                return getUrl("/back-user-web/auth/login/mobileLogin.do", httpParams);
            case Code_ForgetPassWord:
                return getUrl("/back-user-web/user/user/findUserPassword.do", httpParams);
            case Code_Email_getVerificationCode:
                return getUrl("/back-user-web/user/user/gainVerificationode.do", httpParams);
            case Code_InspectUserInfo:
                return getUrl("/back-walk-web/walk/walk/validateUserInitInfo.do", httpParams);
            case Code_UserInfo:
                return getUrl("/back-user-web/user/userExtend/userByUserId.do", httpParams);
            case Code_QiNiuToken:
                return getUrl("/back-user-web/auth/login/getQiNiuToken.do", httpParams);
            case Code_UpdateHeadPic:
                return getUrl("/back-user-web/user/userExtend/updateUserHeadPicUrl.do", httpParams);
            case Code_Register:
                return getUrl("/back-user-web/user/user/userRegister.do", httpParams);
            case Code_MobileAuthCode:
                return getUrl("/back-user-web/user/user/sendIdentifyingCode.do", httpParams);
            case Code_BindingMobile:
                return getUrl("/back-user-web/user/user/bindingMobile.do", httpParams);
            case Code_MobileLogin:
                return getUrl("/back-user-web/auth/login/userMobileLogin.do", httpParams);
            case Code_SetPaymentPassword:
                return getUrl("/back-user-web/user/user/setPaymentPassword.do", httpParams);
            case Code_Feedback:
                return getUrl("/back-user-web/user/feedback/insertFeedbackWithTx.do", httpParams);
            case Code_UserMessageNub:
                return getUrl("/back-user-web/user/userInformation/findUnreadByUserId.do", httpParams);
            case Code_UserMessageList:
                return getUrl("/back-user-web/user/userInformation/findUserInformationOfByUserIdPage.do", httpParams);
            case Code_UserMessageDetails:
                return getUrl("/back-user-web/user/userInformation/findUserInformationById.do", httpParams);
            case Code_Banner:
                return getUrl("/back-product-web/product/blessingCoinBanner/findBlessingCoinBannerAllApp.do", httpParams);
            case Code_CardCatalogue:
                return getUrl("/back-product-web/product/leadingEndCategory/leadingEndCategoryOfPageApp.do", httpParams);
            case Code_CheckVersions:
                return getUrl("/back-user-web/user/versions/validate.do", httpParams);
            case Code_PerfectUserInfo:
                return getUrl("/back-user-web/user/userExtend/ImproveUserInformation.do", httpParams);
            case Code_AllDepartment:
                return getUrl("/back-user-web/user/department/depTree2.do", httpParams);
            case Code_Verification:
                return getUrl("/back-user-web/user/user/bindingMobileMailVerification.do", httpParams);
            case Code_CallCenter:
                return getUrl("/back-user-web/user/companyCallCenter/findCompanyCallCenterByCompanyId.do", httpParams);
            case Code_AccountList:
                return getUrl("/back-user-web/user/userExtend/userByMobile.do", httpParams);
            case Code_LoginOut:
                return getUrl("/back-user-web/auth/login/signout.do", httpParams);
            case Code_SwitchLogin:
                return getUrl("/back-user-web/auth/login/switchoverLogin.do", httpParams);
            case Code_UnbundlingAccount:
                return getUrl("/back-user-web/user/user/unbindByUserIds.do", httpParams);
            case Code_AuthenticationCode:
                return getUrl("/back-user-web/user/user/bindingMobileMobileVerification.do", httpParams);
            case Code_RankingList:
                return getUrl("/back-praise-web/praise/praise/praisePage.do", httpParams);
            case Code_ZanUserInfo:
                return getUrl("/back-praise-web/praise/praise/mainPageUserInfo.do", httpParams);
            case Code_UserZanList:
                return getUrl("/back-praise-web/praise/praise/mainPagePraisePage.do", httpParams);
            case Code_BePraisedPersonInfo:
                return getUrl("/back-praise-web/praise/praise/prePraise.do", httpParams);
            case Code_ZanTagList:
                return getUrl("/back-praise-web/praise/praise/praiseTags.do", httpParams);
            case Code_ZanCommentList:
                return getUrl("/back-praise-web/praise/praise/praiseWordsList.do", httpParams);
            case Code_CreateDotZan:
                return getUrl("/back-praise-web/praise/praise/createPraise.do", httpParams);
            case Code_getSuperDepList:
                return getUrl("/back-user-web/user/department/superDepList.do", httpParams);
            case Code_SubdivisionMember:
                return getUrl("/back-user-web/user/department/depMembersAndSubDeps.do", httpParams);
            case Code_ReadingRecommendList:
                return getUrl("/back-read-web/read/readRecommend/findReadRecommendOfPage_APP.do", httpParams);
            case Code_ReadingCommentList:
                return getUrl("/back-read-web/read/topic/topicOfPage_App.do", httpParams);
            case Code_ReadingCommentDetails:
                return getUrl("/back-read-web/read/topic/topicOfId_App.do", httpParams);
            case Code_ReadingCommentDetailsLike:
                return getUrl("/back-read-web/read/readPraise/insertReadPraise_APP.do", httpParams);
            case Code_WhetherExistRegulation:
                return getUrl("/back-read-web/read/awardRegulation/findExistByCompanyId.do", httpParams);
            case Code_RegulationInfo:
                return getUrl("/back-read-web/read/awardRegulation/findByCompanyId.do", httpParams);


            case Code_MyBillboard:
                return getUrl("/back-walk-web/walk/walk/myBillboard.do", httpParams);
            case Code_SynchronizationStep:
                return getUrl("/back-walk-web/walk/walk/synStep.do", httpParams);

            case Code_IdleExchangeList:
                return getUrl("/back-secondhand-web/secondhand/commodity/findCommodityOfPage_APP.do", httpParams);
            case Code_IdleExchangeDetails:
                return getUrl("/back-secondhand-web/secondhand/commodity/findCommodityById_App.do", httpParams);
            case Code_PersonageIdleList:
                return getUrl("/back-secondhand-web/secondhand/commodity/findCommodityOfPageByUserId_APP.do", httpParams);
            case Code_AreaList:
                return getUrl("/back-secondhand-web/secondhand/provCityArea/findProvCityArea.do", httpParams);
            case Code_Release:
                return getUrl("/back-secondhand-web/secondhand/commodity/insertCommodity_APP.do", httpParams);
            case Code_IdleSoldOut:
                return getUrl("/back-secondhand-web/secondhand/commodity/undercarriageCommodityById_App.do", httpParams);
            case Code_IdleDelete:
                return getUrl("/back-secondhand-web/secondhand/commodity/deleteCommodityById_App.do", httpParams);
            case Code_IdleEdit:
                return getUrl("/back-secondhand-web/secondhand/commodity/updateCommodityById_App.do", httpParams);
            case Code_FuCurrency:
                return getUrl("/back-account-web/account/account/userAssets.do", httpParams);
            case Code_FlowRecord:
                return getUrl("/back-account-web/account/account/accountFlowPage.do", httpParams);
            case Code_getModule:
                return getUrl("/back-cms-web/cms/template/templateConstruct.do", httpParams);
            case Code_ModuleCase:
                return getUrl("/back-cms-web/cms/inst/instContent.do", httpParams);
            case Code_ExternalLink:
                return getUrl("/back-cms-web/cms/externalLink/linkDetail.do", httpParams);
            case Code_CategoryList:
                return getUrl("/back-product-web/product/categoryTree/findCategoryByType.do", httpParams);
            case Code_CategoryNode:
                return getUrl("/back-product-web/product/categoryTreeNode/findSeedCategoryTreeNodeAll.do", httpParams);
            case Code_CategorySuList:
                return getUrl("/back-product-web/product/standardUnit/findByCategoryTreeNodeIdOrSUC.do", httpParams);
            case Code_HotSearch:
                return getUrl("/back-product-web/product/topSearch/findStartTopSearchAll.do", httpParams);
            case Code_SearchList:
                return getUrl("/back-product-web/product/standardUnit/findByKeywordOfPage.do", httpParams);
            case Code_ShoppingtrolleyNub:
                return getUrl("/back-order-web/order/cartItem/findCartItemSumByUserId.do", httpParams);
            case Code_ProductDetail:
                return getUrl("/back-product-web/product/standardUnit/findByStandardUnitId.do", httpParams);
            case Code_ProductSpecInfo:
                return getUrl("/back-product-web/product/commodityProductUnit/findCommodityProductUnitAllByStandardUnitId.do", httpParams);
            case Code_AddToCart:
                return getUrl("/back-order-web/order/cartItem/saveCartItemWithTx.do", httpParams);
            case Code_ShoppingTrolleyList:
                return getUrl("/back-order-web/order/cartItem/findCartItemOfPageByUserId.do", httpParams);
            case Code_ShoppingTrolleyDelete:
                return getUrl("/back-order-web/order/cartItem/deleteCartItemWithTx.do", httpParams);
            case Code_ShoppingTrolleyNubMinus:
                return getUrl("/back-order-web/order/cartItem/minusNum.do", httpParams);
            case Code_ShoppingTrolleyNubAddKey:
                return getUrl("/back-order-web/order/cartItem/addNum.do", httpParams);
            case Code_CommodityConfirm:
                return getUrl("/back-order-web/order/core/orderConfirm.do", httpParams);
            case Code_SubmitOrder:
                return getUrl("/back-order-web/order/core/createOrder.do", httpParams);
            case Code_IfSetPaymentCode:
                return getUrl("/back-user-web/user/user/userPayInfo.do", httpParams);
            case Code_OrderAllList:
                return getUrl("/back-order-web/order/core/findOrderByUserAndStatus.do", httpParams);
            case Code_OrderPayInfo:
                return getUrl("/back-pay-web/pay/core/standardOrderQueryAtPayInvoke.do", httpParams);
            case Code_ConfirmOrderPassWrodPay:
                return getUrl("/back-account-web/account/account/foscoinAccountDeduct.do", httpParams);
            case Code_OrderPayRemainingTime:
                return getUrl("/back-pay-web/pay/core/standardOrderQueryAtPayMethod.do", httpParams);
            case Code_OrderIsPay:
                return getUrl("/back-order-web/order/core/orderPayConfirm.do", httpParams);
            case Code_WeChatSignature:
                return getUrl("/back-pay-web/pay/core/nativeWXpaySign.do", httpParams);
            case Code_AliPaySignature:
                return getUrl("/back-pay-web/pay/core/nativeAlipaySign.do", httpParams);
            case Code_SwitchingPayMode:
                return getUrl("/back-pay-web/pay/core/standardPayCancle.do", httpParams);
            case Code_OrderDetails:
                return getUrl("/back-order-web/order/core/orderDetail.do", httpParams);
            case Code_OrderPackageMessage:
                return getUrl("/back-order-web/order/soPackage/packageBySoId.do", httpParams);
            case Code_PackageLogistics:
                return getUrl("/back-order-web/order/soDelivery/openDeliveryTrace.do", httpParams);
            case Code_DeleteOrder:
                return getUrl("/back-order-web/order/core/deleteOrder.do", httpParams);
            case Code_CancelOrder:
                return getUrl("/back-order-web/order/core/cancelOrder.do", httpParams);
            case Code_ConfirmTheGoods:
                return getUrl("/back-order-web/order/core/affirmOrderBySoId.do", httpParams);
            case Code_CashPayCancel:
                return getUrl("/back-pay-web/pay/core/cashPayCancel.do", httpParams);
            case Code_AddressAllList:
                return getUrl("/back-order-web/order/receiverAddress/findReceiverAddressAll.do", httpParams);
            case Code_SetDefaultAddress:
                return getUrl("/back-order-web/order/receiverAddress/defaultAddressById.do", httpParams);
            case Code_NewlyIncreasedAddress:
                return getUrl("/back-order-web/order/receiverAddress/insertReceiverAddressWithTx.do", httpParams);
            case Code_EditAddress:
                return getUrl("/back-order-web/order/receiverAddress/updateReceiverAddressByIdWithTx.do", httpParams);
            case Code_DeleteAddress:
                return getUrl("/back-order-web/order/receiverAddress/deleteReceiverAddressWithTx.do", httpParams);
            case Code_InvoiceAllList:
                return getUrl("/back-order-web/order/core/invoiceHint.do", httpParams);
            case Code_SaveInvoiceInfo:
                return getUrl("/back-order-web/order/core/saveInvoice.do", httpParams);
            case Code_MyCouponList:
                return getUrl("/back-promotion-web/promotion/couponUnit/findCouponUnitByUserOfPage.do", httpParams);
            case Code_VouchersCenterList:
                return getUrl("/back-promotion-web/promotion/couponUnit/findCouponUnitCenterOfPage.do", httpParams);
            case Code_ToReceiveCoupon:
                return getUrl("/back-promotion-web/promotion/couponUnit/insertCouponUnitWithTx.do", httpParams);
            case Code_GoodsAvailableCoupons:
                return getUrl("/back-promotion-web/promotion/couponUnit/findCouponBatchGoodsOfAll.do", httpParams);
            // A new endpoint needs both a constant in ApiInfo and a case in this switch; a code
            // without a case reaches the empty-string return below.
            case Code_RestrictionBuyInfo:
                return getUrl("/back-order-web/order/limitRule/startLimitRuleByStandardUnitId.do", httpParams);
        }
        // Reached only for codes with no case: the caller gets "" instead of an exception, so an
        // unmapped code is not reported here.
        return "";
    }

    /**
     * The path is placed straight after Global.Host, so it must begin with a slash, as all the
     * paths above do. Null params are accepted: getSign then returns "", and the hashed string is
     * only the token pair with a leading ampersand.
     */
    public static String getUrl(String url, List<NameValuePair> httpParams) {
        //获取签名
        String parmer = getSign(httpParams);
        //添加token
        parmer += "&token=YOUR_SIGN_TOKEN";
        //md5
        System.out.println("加密Url:" + String.format(Global.Host + "%s?sign=%s&f=0&v=%s", url,
                Md5Util.getMD5Str(parmer), AppInfoUtil.getLoactionAPkVersionName()));
        // The query order is fixed: sign, then f=0, then v with the version name from AppInfoUtil.
        // The println above builds the same string again, so the MD5 and the version lookup run
        // twice per call, and the full URL, signature included, goes to standard output.
        return String.format(Global.Host + "%s?sign=%s&f=0&v=%s", url, Md5Util.getMD5Str(parmer), AppInfoUtil.getLoactionAPkVersionName());
    }

    /**
     * Prefixes the host without signing and adds no version parameter.
     */
    public static String getUrl(String url) {
        String encryptionUrl = "";
        // Without this check, null would give the host followed by the text null, and an empty
        // path would give the bare host.
        if (url == null || url.equals("")) {
            return encryptionUrl;
        }
        // No separator is added between host and path, so the path supplies its own leading slash.
        encryptionUrl = Global.Host + url;
        return encryptionUrl;
    }

    //按参数名排序后拼接成 name=value&name=value 形式的签名串
    public static String getSign(List<NameValuePair> params) {
        // Starts as the empty literal; the identity test in the loop below depends on this being
        // that exact object.
        String requestUrl = "";
        // Null params give an empty string. An empty list does too, because the split below yields
        // a single empty name that matches no pair.
        if (params != null) {
            ///拼接参数
            String getParams = "";
            // Each name is written with a trailing comma, e.g. "b,a,"; split drops the trailing
            // empty piece and gives ["b","a"].
            for (int i = 0; i < params.size(); i++) {
                NameValuePair str = params.get(i);
                getParams += str.getName() + ",";
            }
            //转成数组进行排序
            String[] arrayStr = getParams.split(",");
            // Sorts by String natural order, which compares UTF-16 code units, so case matters:
            // "Z" comes before "a", and "userId" before "username" because 'I' is lower than 'n'.
            // The order fixes the hashed string, so a different comparator would change every
            // signature.
            Arrays.sort(arrayStr);

            // For each sorted name, scans the original list and emits the pair with that name, so
            // the output follows sorted order while the values come from the unsorted list.
            // Example: sorted ["a","b"] with pairs b=2 and a=1 gives "a=1&b=2".
            for (int j = 0; j < arrayStr.length; j++) {
                // The inner scan covers all of params for every sorted name, so the work grows
                // with the square of the pair count.
                for (int i = 0; i < params.size(); i++) {
                    NameValuePair str = params.get(i);
                    if (arrayStr[j].toString().equals(str.getName())) {
                        // A reference comparison with the literal, true only while requestUrl is
                        // still the initial "" object, i.e. before the first pair is appended;
                        // that is how the first pair avoids a leading ampersand. Names and values
                        // are joined raw, without URL encoding, and a null value turns into the
                        // text null.
                        if (requestUrl == "") {
                            requestUrl += str.getName() + "=" + str.getValue();
                        } else {
                            requestUrl += "&" + str.getName() + "=" + str.getValue();
                        }
                    }
                }
            }


        }
        // Returns the canonical string unhashed; the two-argument getUrl appends the token pair
        // and applies MD5 before the result reaches the URL.
        return requestUrl;
    }
}
