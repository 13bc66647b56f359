/*
 * Declares the HTTP endpoints the app calls through Retrofit, grouped into account, home exams,
 * discovery, records, messages and image handling. Each method returns an RxJava Observable of
 * BaseResponse, typed with the data class that endpoint carries. HandleErrorObserver casts every
 * emitted item to BaseResponse and branches on its code, so new methods must keep this wrapper.
 * Most calls are form-encoded POSTs whose fields come from a Map of String to Object. The two
 * uploads are multipart with RequestBody parts, and the two GETs take no parameters.
 */
package com.solnenia.exercise.net;

import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.response.AddImageData;
import com.solnenia.exercise.net.response.CollectData;
import com.solnenia.exercise.net.response.DoRateData;
import com.solnenia.exercise.net.response.ExerciseAnalysisData;
import com.solnenia.exercise.net.response.ExerciseBeginData;
import com.solnenia.exercise.net.response.ExerciseDemandData;
import com.solnenia.exercise.net.response.ExerciseDetailData;
import com.solnenia.exercise.net.response.ExerciseErrorCollectionData;
import com.solnenia.exercise.net.response.ExerciseFinishData;
import com.solnenia.exercise.net.response.ExerciseGoOnData;
import com.solnenia.exercise.net.response.ExerciseHistoryData;
import com.solnenia.exercise.net.response.ExerciseListData;
import com.solnenia.exercise.net.response.ExerciseReportData;
import com.solnenia.exercise.net.response.ExerciseTypes;
import com.solnenia.exercise.net.response.MakeRandomExerciseData;
import com.solnenia.exercise.net.response.MessageCountsData;
import com.solnenia.exercise.net.response.MessagesData;
import com.solnenia.exercise.net.response.MyCollectionsData;
import com.solnenia.exercise.net.response.MyErrorCollectionsData;
import com.solnenia.exercise.net.response.NewsData;
import com.solnenia.exercise.net.response.NewsTypesData;
import com.solnenia.exercise.net.response.PhotoData;
import com.solnenia.exercise.net.response.TestData;
import com.solnenia.exercise.net.response.UserInfo;
import com.solnenia.exercise.net.response.VersioninfoData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServer {
	/***●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●● 用户相关接口 ●●●●●●●●●●●●●*******************/
	/**
	 * 用户登录
	 */
	@FormUrlEncoded
	@POST("appuserlogin/postlogin")
	Observable<BaseResponse<UserInfo>> postLogin(@FieldMap Map<String, Object> map);

	/**
	 * 获取验证码
	 */
	@FormUrlEncoded
	@POST("appuserlogin_v2/fotcreatecode")
	Observable<BaseResponse> fotCreateCode(@FieldMap Map<String, Object> map);

	/**
	 * 用户注册自动登录
	 */
	@FormUrlEncoded
	@POST("appuserlogin_v2/registe_and_login")
	Observable<BaseResponse<UserInfo>> registerAndLogin(@FieldMap Map<String, Object> map);

	/**
	 * 用户找回密码
	 */
	@FormUrlEncoded
	@POST("appuserlogin/postfogot")
	Observable<BaseResponse<UserInfo>> postFogot(@FieldMap Map<String, Object> map);

	/**
	 * 获取验证码
	 */
	@FormUrlEncoded
	@POST("appuserlogin_v2/createcode")
	Observable<BaseResponse> createCode(@FieldMap Map<String, Object> map);

	/**
	 * 绑定第三方登录信息
	 */
	@FormUrlEncoded
	@POST("appuserinfo/third_bind")
	Observable<BaseResponse> thirdBind(@FieldMap Map<String, Object> map);

	/**
	 * 取消绑定第三方登录信息
	 */
	@FormUrlEncoded
	@POST("appuserinfo/unbind")
	Observable<BaseResponse> thirdunBind(@FieldMap Map<String, Object> map);

	/**
	 * 第三方登录
	 */
	@FormUrlEncoded
	@POST("appuserBind/login")
	Observable<BaseResponse<UserInfo>> thirdLogin(@FieldMap Map<String, Object> map);

	/**
	 * 完善账号资料，返回用户信息
	 */
	@FormUrlEncoded
	@POST("appuserBind/finishAccount")
	Observable<BaseResponse<UserInfo>> finishAccount(@FieldMap Map<String, Object> map);

	/**
	 * 完善账号资料时获取验证码
	 */
	@FormUrlEncoded
	@POST("appuserlogin_v2/code_for_finishAccount")
	Observable<BaseResponse> codeForFinishAccount(@FieldMap Map<String, Object> map);

	/**
	 * 反馈意见
	 */
	@FormUrlEncoded
	@POST("appaccount/addOpinion")
	Observable<BaseResponse> addOpinion(@FieldMap Map<String, Object> map);

	/**
	 * 用户注销账户
	 */
	@FormUrlEncoded
	@POST("appaccount/remove")
	Observable<BaseResponse> removeAccount(@FieldMap Map<String, Object> map);

	/**
	 * 用户修改资料
	 */
	@FormUrlEncoded
	@POST("User/update")
	Observable<BaseResponse<UserInfo>> updateUserInfo(@FieldMap Map<String, Object> map);

	/**
	 * 保存用户选择的信息
	 */
	@FormUrlEncoded
	@POST("User/save_chose_info")
	Observable<BaseResponse> saveChoseInfo(@FieldMap Map<String, Object> map);

	/**
	 * 修改密码
	 */
	@FormUrlEncoded
	@POST("User/change_pwd")
	Observable<BaseResponse> changePwd(@FieldMap Map<String, Object> map);

	/***●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●● 首页 ●●●●●●●●●●●●●*******************/
	/**
	 * 获取首页考试类型接口
	 */
	@FormUrlEncoded
	@POST("Index/exam_types")
	Observable<BaseResponse<ExerciseTypes>> exerciseType(@FieldMap Map<String, Object> map);

	/**
	 * 根据考试类型获取某一类考试列表
	 */
	@FormUrlEncoded
	@POST("Home/exams")
	Observable<BaseResponse<ExerciseListData>> exerciseList(@FieldMap Map<String, Object> map);

	/**
	 * 根据考试ID获取考试详情
	 */
	@FormUrlEncoded
	@POST("Home/exam")
	Observable<BaseResponse<ExerciseDetailData>> exerciseDetail(@FieldMap Map<String, Object> map);

	/**
	 * 根据考试id获取考试对应开始考试的类型列表
	 */
	@FormUrlEncoded
	@POST("Home/exam_demand")
	Observable<BaseResponse<ExerciseDemandData>>  exerciseDemand(@FieldMap Map<String, Object> map);

	/**
	 * 开始考试
	 */
	@FormUrlEncoded
	@POST("Home/exam_begin")
	Observable<BaseResponse<ExerciseBeginData>>  exerciseBegin(@FieldMap Map<String, Object> map);

	/***继续考试*/
	@FormUrlEncoded
	@POST("Home/exam_go_on")
	Observable<BaseResponse<ExerciseGoOnData>>  exerciseGoOn(@FieldMap Map<String, Object> map);

	/***结束考试
	 * 提交考试答案*/
	@FormUrlEncoded
	@POST("Home/exam_finish")
	Observable<BaseResponse<ExerciseFinishData>>  exerciseFinish(@FieldMap Map<String, Object> map);

	/***交卷试卷信息*/
	@FormUrlEncoded
	@POST("Home/exam_report")
	Observable<BaseResponse<ExerciseReportData>>  exerciseReport(@FieldMap Map<String, Object> map);

	/***题目解析*/
	@FormUrlEncoded
	@POST("Home/exam_analysis")
	Observable<BaseResponse<ExerciseAnalysisData>>  exerciseAnalysis(@FieldMap Map<String, Object> map);

	/**
	 * 生成随机练习
	 */
	@FormUrlEncoded
	@POST("Home/make_random_exam")
	Observable<BaseResponse<MakeRandomExerciseData>> makeRandomExercise(@FieldMap Map<String, Object> map);

	/***●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●● 发现模块 ●●●●●●●●●●●●●*******************/
	/**
	 * 发现模块 类型数据 接口
	 */
	@GET("Find/types")
	Observable<BaseResponse<NewsTypesData>> newsTypes();

	/**
	 * 发现模块 新闻数据 列表
	 */
	@FormUrlEncoded
	@POST("Find/news")
	Observable<BaseResponse<NewsData>> news(@FieldMap Map<String, Object> map);

	/**
	 * 收藏
	 */
	@FormUrlEncoded
	@POST("User/collect")
	Observable<BaseResponse<CollectData>> collect(@FieldMap Map<String, Object> map);

	/***●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●●● 记录 ●●●●●●●●●●●●●*******************/
	/**
	 * 练习历史记录 接口
	 */
	@FormUrlEncoded
	@POST("User/exam_history")
	Observable<BaseResponse<ExerciseHistoryData>> exerciseHistory(@FieldMap Map<String, Object> map);

	/**
	 * 我的收藏 接口
	 */
	@FormUrlEncoded
	@POST("User/my_collections")
	Observable<BaseResponse<MyCollectionsData>> myCollections(@FieldMap Map<String, Object> map);

	/**
	 * 获取题目重新作答
	 */
	@FormUrlEncoded
	@POST("User/error_question_redo")
	Observable<BaseResponse<TestData>> errorQuestionRedo(@FieldMap Map<String, Object> map);

	/**
	 * 打分 接口
	 */
	@FormUrlEncoded
	@POST("User/do_rate")
	Observable<BaseResponse<DoRateData>> doRate(@FieldMap Map<String, Object> map);

	/**
	 * 我的错题 接口
	 */
	@FormUrlEncoded
	@POST("User/my_error_collections")
	Observable<BaseResponse<MyErrorCollectionsData>> myErrorCollections(@FieldMap Map<String, Object> map);

	/**
	 * 根据 错题 ID获取题目详情
	 */
	@FormUrlEncoded
	@POST("User/error_collection")
	Observable<BaseResponse<ExerciseErrorCollectionData>> errorCollection(@FieldMap Map<String, Object> map);

	/****
	 * 客户端上传图片接口
	 */
	@Multipart
	@POST("appupload/photo")
	Observable<BaseResponse<PhotoData>> uploadPhoto(@PartMap Map<String, RequestBody> map);

	/***★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ 消息 ********/
	/***
	 * 消息数统计
	 */
	@FormUrlEncoded
	@POST("User/message_counts")
	Observable<BaseResponse<MessageCountsData>> messageCounts(@FieldMap Map<String, Object> map);
	/***
	 * 消息详情
	 */
	@FormUrlEncoded
	@POST("User/messages")
	Observable<BaseResponse<MessagesData>> messages(@FieldMap Map<String, Object> map);

	/**
	 * 添加图片接口
	 */
	@Multipart
	@POST("appmobimg/addimg")
	Observable<BaseResponse<AddImageData>> addImgs(@PartMap Map<String, RequestBody> map);

	/**
	 * 删除图片接口
	 */
	@FormUrlEncoded
	@POST("appaccount/deleteImg")
	Observable<BaseResponse> deleteImag(@FieldMap Map<String, Object> map);


	/**
	 * 获取版本信息接口
	 */
	@GET("appforum/versioninfo")
	Observable<BaseResponse<VersioninfoData>> versioninfo();
}
