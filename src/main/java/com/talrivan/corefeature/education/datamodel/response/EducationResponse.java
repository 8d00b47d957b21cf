/*
 * Gathers error-code constants and one empty nested subclass of ResponseData per server reply,
 * each fixing the body type that reply carries. Because a generic argument is erased at runtime,
 * these named subclasses are what can be handed around as Class tokens when a response is parsed,
 * much as the parser classes do for lists and maps. Most bodies are wrapper classes from the body
 * package, though some replies carry a bean or a list directly. None of the nested classes add
 * fields or methods, so all behavior comes from ResponseData.
 */
package com.talrivan.corefeature.education.datamodel.response;

import com.lorvavik.datamodel.response.ResponseData;
import com.talrivan.corefeature.education.datamodel.bean.AllChineseCourseDetail;
import com.talrivan.corefeature.education.datamodel.bean.AllEnglishCourseDetail;
import com.talrivan.corefeature.education.datamodel.bean.AllPermissionDetail;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.datamodel.bean.ChineseResult;
import com.talrivan.corefeature.education.datamodel.bean.IcibaBean;
import com.talrivan.corefeature.education.datamodel.bean.PermissionGroupContentCourseItem;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.UploadCupBean;
import com.talrivan.corefeature.education.datamodel.bean.UserBean;
import com.talrivan.corefeature.education.datamodel.bean.UserInfoBean;
import com.talrivan.corefeature.education.datamodel.bean.WeixinUser;
import com.talrivan.corefeature.education.datamodel.response.body.CheckUpdate;
import com.talrivan.corefeature.education.datamodel.response.body.CommentBody;
import com.talrivan.corefeature.education.datamodel.response.body.GeneralResponseBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetAllMessagesBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetAllTimeBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetAllTreasureListBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetBookKeyRankingBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetChineseCourseUnitsBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetChineseCustomListenListBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetChineseTikuUnitsBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetCommentListBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetCupRankingBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetEnglishGrammarCommentListBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetEnglishGrammarCourseUnitsBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetGlobalConfigBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetMallPermissionGroupBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetMarqueeListBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetMathTikuUnitsBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetMultiPermissionsBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetParentsResponseBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetQuestionErrorListBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetTeachOutlineBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetUnitKeyRankingBody;
import com.talrivan.corefeature.education.datamodel.response.body.GradeChengyuUnits;
import com.talrivan.corefeature.education.datamodel.response.body.GradePoemUnits;
import com.talrivan.corefeature.education.datamodel.response.body.MessageConfirmBody;
import com.talrivan.corefeature.education.datamodel.response.body.NewUserInfoBody;
import com.talrivan.corefeature.education.datamodel.response.body.OpenTreasureBoxBody;
import com.talrivan.corefeature.education.datamodel.response.body.PlaceOrderBody;
import com.talrivan.corefeature.education.datamodel.response.body.PrizeBody;
import com.talrivan.corefeature.education.datamodel.response.body.TrainActionBody;
import com.talrivan.corefeature.education.datamodel.response.body.UserInfosBody;

import java.util.List;

public class EducationResponse {
    /**
     * Error codes compared as plain ints; they share one space with the errorCode set on any
     * ResponseData, where LocalPermissionResponseData uses 0 for success.
     */
    public static final int TOKEN_INVALID = 1002;
    public static final int ERROR_CODE_FAILURE_NOT_ENOUGH_MONEY = 1020;
    public static final int ERROR_CODE_FAILURE_NOT_WEIXIN_LOGIN = 1021;

    /**
     * Kept in the same int space as the codes above, so any new code must take a value different
     * from all four to stay distinguishable.
     */
    public static final int LOCAL_REJECT = 1999;

    /**
     * Like every class below, this exists only to bind ResponseData's type argument; here the body
     * is read as AllPermissionDetail.
     */
    public static class GetAllPermissionsResponseData extends ResponseData<AllPermissionDetail> {
    }

    /**
     * The body is bound to a List of items directly rather than to a wrapper object holding the
     * list.
     */
    public static class LocalPermissionGroupContentResponseData extends ResponseData<List<PermissionGroupContentCourseItem>> {
    }

    /**
     * Binds the body to UserBean, a bean from the bean package rather than a body wrapper.
     */
    public static class LoginResponseData extends ResponseData<UserBean> {
    }

    public static class UploadCupResponseData extends ResponseData<UploadCupBean> {
    }

    /**
     * The three ranking replies, for cups, unit keys and book keys, each keep their own body type,
     * so changing one leaves the other two untouched.
     */
    public static class GetCupRankingResponseData extends ResponseData<GetCupRankingBody> {
    }

    public static class OpenTreasureBoxResponseData extends ResponseData<OpenTreasureBoxBody> {

    }

    public static class GetUnitKeyRankingResponseData extends ResponseData<GetUnitKeyRankingBody> {

    }

    public static class GetBookKeyRankingResponseData extends ResponseData<GetBookKeyRankingBody> {

    }

    /**
     * GetAllMathQuestionBody sits in this same package, which is why it needs no import like the
     * other body types.
     */
    public static class GetAllMathQuestionResponseData extends ResponseData<GetAllMathQuestionBody> {
    }

    public static class GetAllTimeResponseData extends ResponseData<GetAllTimeBody> {
    }

    public static class GetPermissionGroupResponseData extends ResponseData<GetPermissionGroupBody> {
    }

    public static class GetPermissionResponseData extends ResponseData<GetPermissionBody> {
    }

    public static class PlaceOrderResponseData extends ResponseData<PlaceOrderBody> {
    }

    public static class CheckUpdateResponseData extends ResponseData<CheckUpdate> {
    }

    /**
     * Course detail replies bind directly to the All...Detail beans, the same way the permissions
     * reply does.
     */
    public static class GetAllChineseCourseResponseData extends ResponseData<AllChineseCourseDetail> {
    }

    public static class GetAllEnglishCoursedResponseData extends ResponseData<AllEnglishCourseDetail> {
    }

    public static class TrainActionResponseData extends ResponseData<TrainActionBody> {
    }

    public static class GetChineseCourseUnitsResponseData extends ResponseData<GetChineseCourseUnitsBody> {
    }

    public static class GetEnglishGrammarCourseUnitsResponseData extends ResponseData<GetEnglishGrammarCourseUnitsBody> {
    }

    public static class GetChineseTikuUnitsResponseData extends ResponseData<GetChineseTikuUnitsBody> {
    }

    public static class GetMathTikuUnitsResponseData extends ResponseData<GetMathTikuUnitsBody> {
    }

    public static class GetGradeChengyuUnitsResponseData extends ResponseData<GradeChengyuUnits> {
    }

    public static class GetGradePoemUnitsResponseData extends ResponseData<GradePoemUnits> {
    }

    /**
     * Upload replies such as this one and those for cups, invite chances, Citiao and Tiku reads
     * bind a bean rather than a body wrapper.
     */
    public static class UploadChineseCustomListenResponseData extends ResponseData<ChineseResult> {
    }

    public static class GetChineseCustomListenListResponseData extends ResponseData<GetChineseCustomListenListBody> {
    }

    /**
     * The detail reply binds to ChineseCustomListenBean, while the list reply above binds to a
     * body wrapper.
     */
    public static class GetChineseCustomListenDetailResponseData extends ResponseData<ChineseCustomListenBean> {
    }

    public static class GetAllTreasureListResponseData extends ResponseData<GetAllTreasureListBody> {
    }

    /**
     * Like the others, this reply carries the inherited errorCode and errorDesc alongside a
     * GetGlobalConfigBody body.
     */
    public static class GetGlobalConfigResponseData extends ResponseData<GetGlobalConfigBody> {
    }

    public static class UserInfosResponseData extends ResponseData<UserInfosBody> {
    }

    public static class GetAllMessagesResponseData extends ResponseData<GetAllMessagesBody> {
    }

    public static class MessageConfirmResponseData extends ResponseData<MessageConfirmBody> {
    }

    public static class NewUserInfoResponseData extends ResponseData<NewUserInfoBody> {
    }

    /**
     * The general and English grammar comment-list replies keep separate body types, so each can
     * change shape on its own.
     */
    public static class GetCommentListResponseData extends ResponseData<GetCommentListBody> {
    }

    public static class GetMarqueeListBodyResponseData extends ResponseData<GetMarqueeListBody> {
    }

    public static class GetEnglishGrammarCommentListResponseData extends ResponseData<GetEnglishGrammarCommentListBody> {
    }

    public static class CommentResponseData extends ResponseData<CommentBody> {
    }

    public static class GetMallPermissionGroupResponseData extends ResponseData<GetMallPermissionGroupBody> {
    }

    /**
     * Binds to UserInfoBean, not to the UserInfosBody that UserInfosResponseData uses.
     */
    public static class UploadInviteFriendChanceUsageResponseData extends ResponseData<UserInfoBean> {
    }

    public static class PrizeResponseData extends ResponseData<PrizeBody> {
    }

    public static class UploadCitiaoResponseData extends ResponseData<IcibaBean> {
    }


    public static class GetQuestionErrorListResponseData extends ResponseData<GetQuestionErrorListBody> {
    }

    public static class GetParentsResponseData extends ResponseData<GetParentsResponseBody> {
    }

    public static class GetTeachOutlineResponseData extends ResponseData<GetTeachOutlineBody> {
    }

    public static class WeixinUserResponseData extends ResponseData<WeixinUser> {
    }

    public static class GeneralResponseData extends ResponseData<GeneralResponseBody> {
    }

    /**
     * Kept apart from the single GetPermissionResponseData, binding GetMultiPermissionsBody
     * instead of GetPermissionBody.
     */
    public static class GetMultiPermissionsResponseData extends ResponseData<GetMultiPermissionsBody> {
    }

    public static class UploadTikuReadResponseData extends ResponseData<TikuReadBean> {
    }

}
