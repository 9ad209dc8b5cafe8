/*
 * Shared constants for the app, declared as interface fields, so they are implicitly public static
 * final and are referenced as ApiInfo.X. The first block holds the preference name, user keys and
 * layout sizes. The user id and token keys are read by the JavaScript bridge, and the title
 * heights are used by the web screen. Next come paired verification key strings. The rest are
 * integer request codes, grouped in numeric ranges by feature.
 */
package com.sysano.cn.welfareplus.egeo.config;

public interface ApiInfo {
    /**
     * 系统数据
     **/
    String Preferece_Name = "WelfarePlus";
    /**
     * The bridge reads UserID with getInt and UserToken with getString, so each key has to be
     * stored with that same type.
     */
    String UserID = "UserID";
    String UserToken = "UserToken";
    String UerName = "UerName";
    /**
     * Heights in dp. M_Code is the whole title bar height on API 23 and up, with the status bar
     * padding inside it. Less_Code is the height added on top of the status bar below API 23.
     */
    int TitleHeight = 44;
    int M_Code = 58;
    /**
     * The trailing space means prefixing an amount gives "¥ 12.50".
     */
    String RmbSymbol = "¥ ";
    int Less_Code = 38;
    int PageSize = 10;
    /**
     * 验证中心
     **/
    String SafetyVerificationForgetPassWordCodeNub = "SafetyVerificationForgetPassWordCodeNub";
    String SafetyVerificationRegisterEmailCodeNub = "SafetyVerificationRegisterEmailCodeNub";
    String SafetyVerificationLoginEmailNub = "SafetyVerificationLoginEmailNub";
    String SafetyVerificationLoginMobileCodeNub = "SafetyVerificationLoginMobileCodeNub";
    String SafetyVerificationIdentityCodeNub = "SafetyVerificationIdentityCodeNub";
    String SafetyVerificationAlterLoginPasswrodCodeNub = "SafetyVerificationAlterLoginPasswrodCodeNub";
    String SafetyVerificationAlterPayPasswrodCodeNub = "SafetyVerificationAlterPayPasswrodCodeNub";
    String SafetyVerificationSetingPayPasswrodCodeNub = "SafetyVerificationSetingPayPasswrodCodeNub";
    String SafetyVerificationBindingMobileCodeNub = "SafetyVerificationBindingMobileCodeNub";

    /**
     * The Day counterparts, listed in the same order as the Nub keys above.
     */
    String SafetyVerificationForgetPassWordCodeDay = "SafetyVerificationForgetPassWordCodeDay";
    String SafetyVerificationRegisterEmailCodeDay = "SafetyVerificationRegisterEmailCodeDay";
    String SafetyVerificationLoginEmailDay = "SafetyVerificationLoginEmailDay";
    String SafetyVerificationLoginMobileCodeDay = "SafetyVerificationLoginMobileCodeDay";
    String SafetyVerificationIdentityCodeDay = "SafetyVerificationIdentityCodeDay";
    String SafetyVerificationAlterLoginPasswrodCodeDay = "SafetyVerificationAlterLoginPasswrodCodeDay";
    String SafetyVerificationAlterPayPasswrodCodeDay = "SafetyVerificationAlterPayPasswrodCodeDay";
    String SafetyVerificationSetingPayPasswrodCodeDay = "SafetyVerificationSetingPayPasswrodCodeDay";
    String SafetyVerificationBindingMobileCodeDay = "SafetyVerificationBindingMobileCodeDay";

    /**
     * Api
     **/
    int Code_Dynamic = 0;
    int Code_Login = 100;
    int Code_Email_getVerificationCode = 102;
    /**
     * Declaration order differs from value order here: 102 is declared before 101.
     */
    int Code_ForgetPassWord = 101;
    int Code_InspectUserInfo = 103;
    int Code_UserInfo = 104;
    int Code_QiNiuToken = 105;
    int Code_UpdateHeadPic = 106;
    int Code_Register = 107;
    int Code_MobileAuthCode = 108;
    int Code_BindingMobile = 109;
    int Code_MobileLogin = 110;
    int Code_SetPaymentPassword = 111;
    int Code_Feedback = 112;
    int Code_UserMessageNub = 113;
    int Code_UserMessageList = 114;
    int Code_UserMessageDetails = 115;
    int Code_Banner = 116;
    int Code_CardCatalogue = 117;
    int Code_CheckVersions = 118;
    int Code_PerfectUserInfo = 119;
    int Code_AllDepartment = 120;
    int Code_Verification = 121;
    int Code_CallCenter = 122;
    int Code_AccountList = 123;
    int Code_LoginOut = 124;
    int Code_SwitchLogin = 125;
    int Code_UnbundlingAccount = 126;
    int Code_AuthenticationCode = 127;
    /**
     * 250 and 251 are declared ahead of the 200 block, even though their values come after it.
     */
    int Code_MyBillboard = 250;
    int Code_SynchronizationStep = 251;
    int Code_RankingList = 200;
    int Code_ZanUserInfo = 201;
    int Code_UserZanList = 202;
    int Code_BePraisedPersonInfo = 203;
    int Code_ZanTagList = 204;
    int Code_ZanCommentList = 205;
    int Code_CreateDotZan = 206;
    int Code_getSuperDepList = 207;
    int Code_SubdivisionMember = 208;
    int Code_getModule = 400;
    int Code_ModuleCase = 401;
    int Code_ExternalLink = 402;
    int Code_FuCurrency = 350;
    int Code_FlowRecord = 351;
    int Code_IdleExchangeList = 300;
    int Code_IdleExchangeDetails = 301;
    int Code_PersonageIdleList = 302;
    int Code_AreaList = 303;
    int Code_Release = 304;
    int Code_IdleSoldOut = 305;
    int Code_IdleDelete = 306;
    int Code_IdleEdit = 307;

    int Code_ReadingRecommendList = 220;
    int Code_ReadingCommentList = 221;
    int Code_ReadingCommentDetails = 222;
    int Code_ReadingCommentDetailsLike = 223;
    int Code_WhetherExistRegulation = 224;
    int Code_RegulationInfo = 225;


    //Shopping Mall 商城
    int Code_CategoryList = 500;
    int Code_CategoryNode = 501;
    int Code_CategorySuList = 502;
    int Code_HotSearch = 503;
    int Code_SearchList = 504;
    int Code_ProductDetail = 600;
    int Code_ProductSpecInfo = 601;
    int Code_AddToCart = 602;
    int Code_ShoppingtrolleyNub = 551;
    int Code_ShoppingTrolleyList = 650;
    int Code_ShoppingTrolleyDelete = 651;
    int Code_ShoppingTrolleyNubMinus = 652;
    int Code_ShoppingTrolleyNubAddKey = 653;
    int Code_CommodityConfirm = 654;
    int Code_SubmitOrder = 655;
    int Code_IfSetPaymentCode = 656;
    int Code_OrderAllList = 657;
    int Code_OrderPayInfo = 658;
    int Code_ConfirmOrderPassWrodPay = 659; //密码支付
    int Code_OrderPayRemainingTime = 660;
    int Code_OrderIsPay = 661;
    int Code_WeChatSignature = 662;
    int Code_AliPaySignature = 663;
    int Code_SwitchingPayMode = 664;
    int Code_OrderDetails = 665;
    int Code_OrderPackageMessage = 666;
    int Code_PackageLogistics = 667;
    int Code_DeleteOrder = 668;
    int Code_CancelOrder = 669;
    int Code_ConfirmTheGoods = 670;
    int Code_CashPayCancel = 671;


    //Address 支付地址管理
    int Code_AddressAllList = 700;
    int Code_SetDefaultAddress = 701;
    int Code_NewlyIncreasedAddress = 702;
    int Code_EditAddress = 703;
    int Code_DeleteAddress = 704;

    //发票管理
    int Code_InvoiceAllList = 705;
    int Code_SaveInvoiceInfo = 706;

    //优惠券管理
    int Code_MyCouponList = 800;
    int Code_VouchersCenterList = 801;
    //领券中心
    int Code_ToReceiveCoupon = 802;
    //可使用的优惠券
    int Code_GoodsAvailableCoupons = 803;
    //限时购买详情
    int Code_RestrictionBuyInfo = 804;
}
