/*
 * Declares the backend's HTTP calls for Retrofit, which turns each method into a request to
 * APP.baseUrl plus the annotated path. The JSON reply is parsed with Gson into an RxResult
 * envelope, which RxSubscribe unwraps into data or an error text. Query parameters go into the
 * URL, while Map bodies and request objects are sent as JSON. Each returned Observable sends its
 * request only when subscribed.
 */
package com.obdevo.app;

import com.obdevo.app.bean.CaptchaBean;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.bean.CourseStudyRecord;
import com.obdevo.app.bean.CourseTypeBean;
import com.obdevo.app.bean.CoursewareBean;
import com.obdevo.app.bean.CoursewareStudyRecord;
import com.obdevo.app.bean.FaceBean;
import com.obdevo.app.bean.FaceOrder;
import com.obdevo.app.bean.FaceVerifyParam;
import com.obdevo.app.bean.LiveCourseBean;
import com.obdevo.app.bean.LiveCourseStudyRecord;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.bean.MobileRandom;
import com.obdevo.app.bean.MyAnswerBean;
import com.obdevo.app.bean.MyAnswerSubBean;
import com.obdevo.app.bean.NewsBean;
import com.obdevo.app.bean.SysInfoBean;
import com.obdevo.app.bean.TestLibraryBean;
import com.obdevo.app.bean.TestPaperBean;
import com.obdevo.app.bean.TestlibraryStudyRecord;
import com.obdevo.app.bean.req.LoginReq;
import com.obdevo.app.bean.req.UpdateStudentReq;
import com.obdevo.app.bean.req.UploadFaceReq;
import com.obdevo.app.ui.bean.RxResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The backend's calls. Every call but sysInfo, captcha and login sends the session token in the
 * "token" header.
 */
public interface ApiService {

    /**
     * Sent without a token header, like captcha and login.
     */
    @GET("api/sysInfo")
    Observable<RxResult<SysInfoBean>> sysInfo();

    @GET("api/captcha")
    Observable<RxResult<CaptchaBean>> captcha();

    /**
     * Gson serialises the LoginReq as the JSON body; the reply has the same LoginBean type that
     * getStudent returns.
     */
    @POST("api/login")
    Observable<RxResult<LoginBean>> login(@Body LoginReq req);

    /**
     * Retrofit leaves out a header whose value is null, so without a token these calls go out with
     * no "token" header at all.
     */
    @GET("api/getStudent")
    Observable<RxResult<LoginBean>> getStudent(@Header("token") String token);

    @GET("api/getStudentCourseType")
    Observable<RxResult<CourseTypeBean>> getStudentCourseType(@Header("token") String token);

    /** Body {courseType}. */
    @POST("api/myCourses")
    Observable<RxResult<List<CourseBean>>> myCourses(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * Both paging values travel as query parameters: page 2 and size 10 give
     * api/getNewsList?page=2&size=10.
     */
    @GET("api/getNewsList")
    Observable<RxResult<List<NewsBean>>> getNewsList(@Header("token") String token, @Query("page") int page, @Query("size") int size);

    /** Body {msgId}. */
    @POST("api/setReaded")
    Observable<RxResult<Object>> setReaded(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * This call and the next two each list by the courseId query parameter.
     */
    @GET("api/liveCourseList")
    Observable<RxResult<List<LiveCourseBean>>> liveCourseList(@Header("token") String token, @Query("courseId") int courseId);

    @GET("api/coursewareList")
    Observable<RxResult<List<CoursewareBean>>> coursewareList(@Header("token") String token, @Query("courseId") int courseId);

    @GET("api/testlibraryList")
    Observable<RxResult<List<TestLibraryBean>>> testlibraryList(@Header("token") String token, @Query("courseId") int courseId);

    @GET("api/getCourseStudyRecord")
    Observable<RxResult<List<CourseStudyRecord>>> getCourseStudyRecord(@Header("token") String token, @Query("courseId") int courseId);

    /**
     * courseId is an int while coursewareId is a long; both are written into the URL as decimal
     * numbers.
     */
    @GET("api/getCoursewareStudyRecord")
    Observable<RxResult<CoursewareStudyRecord>> getCoursewareStudyRecord(@Header("token") String token, @Query("courseId") int courseId, @Query("coursewareId") long coursewareId);

    /**
     * The live course id is a long, like the courseware id, but is sent as liveCourseId.
     */
    @GET("api/getLiveCourseStudyRecord")
    Observable<RxResult<LiveCourseStudyRecord>> getLiveCourseStudyRecord(@Header("token") String token, @Query("courseId") int courseId, @Query("liveCourseId") long liveCourseId);

    /** The library id is a primitive long, so callers may pass an int or a Long. */
    @GET("api/getTestlibraryStudyRecord")
    Observable<RxResult<TestlibraryStudyRecord>> getTestlibraryStudyRecord(@Header("token") String token, @Query("courseId") int courseId, @Query("testlibraryId") long testlibraryId);

    /**
     * The Java parameter is named testpaperId, but the query name sent is id.
     */
    @GET("api/testpaperDetail")
    Observable<RxResult<TestPaperBean>> testpaperDetail(@Header("token") String token, @Query("id") int testpaperId);

    /** Body {questionIds: [..]}; the questions come grouped by question type. */
    @POST("api/getQuestions")
    Observable<RxResult<List<TestPaperBean.QuestionTypeListBean>>> getQuestions(@Header("token") String token, @Body Map<String, Object> body);

    /** The explanation is in the result's msg. */
    @GET("api/askAi")
    Observable<RxResult<Object>> askAi(@Header("token") String token, @Query("questionId") int questionId);

    /** The follow-up explanation, in the result's msg. */
    @GET("api/askAi2")
    Observable<RxResult<Object>> askAi2(@Header("token") String token, @Query("questionId") int questionId);

    /** Body {courseId, coursewareId, sectionId, studyLength (seconds)}. */
    @POST("api/appendCoursewareRecord")
    Observable<RxResult<Object>> appendCoursewareRecord(@Header("token") String token, @Body Map<String, Object> body);

    @GET("api/myAnswer")
    Observable<RxResult<List<MyAnswerBean>>> myAnswer(@Header("token") String token);

    /**
     * Lists the replies under one answerId; appendAnswerSub returns a single entry of this same
     * type.
     */
    @GET("api/answerSubList")
    Observable<RxResult<List<MyAnswerSubBean>>> answerSubList(@Header("token") String token, @Query("answerId") int answerId);

    /** Body {answerId, msg} or {answerId, imgUrl}. */
    @POST("api/appendAnswerSub")
    Observable<RxResult<MyAnswerSubBean>> appendAnswerSub(@Header("token") String token, @Body Map<String, Object> body);

    /** Body {msg or imgUrl, courseId, courseName}; raw, since callers pass both Map and Map<String, String>. */
    @POST("api/createAnswer")
    Observable<RxResult<Object>> createAnswer(@Header("token") String token, @Body Map body);

    /** Body {oldPassword, newPassword}. */
    @POST("api/updatePassword")
    Observable<RxResult<Object>> updatePassword(@Header("token") String token, @Body Map<String, String> body);

    /**
     * No body is declared, so Retrofit sends the POST with an empty body; the token header is the
     * only input.
     */
    @POST("api/sendStudentMobileRandom")
    Observable<RxResult<MobileRandom>> sendStudentMobileRandom(@Header("token") String token);

    /** Body {randCode}: the code the user typed, checked against the one sent to the bound mobile. */
    @POST("api/checkStudentMobileRandom")
    Observable<RxResult<Object>> checkStudentMobileRandom(@Header("token") String token, @Body Map<String, Object> body);

    /** Body {mobile}. */
    @POST("api/sendMobileRandom")
    Observable<RxResult<MobileRandom>> sendMobileRandom(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * The reply holds only the student part of LoginBean, not the whole login result.
     */
    @POST("api/updateStudent")
    Observable<RxResult<LoginBean.StudentBean>> updateStudent(@Header("token") String token, @Body UpdateStudentReq req);

    @POST("api/uploadFace")
    Observable<RxResult<FaceBean>> uploadFace(@Header("token") String token, @Body UploadFaceReq req);

    @GET("api/faceVerifyParam")
    Observable<RxResult<FaceVerifyParam>> faceVerifyParam(@Header("token") String token);

    /**
     * Another POST without a body, carrying only the token header.
     */
    @POST("api/createAppFaceOrder")
    Observable<RxResult<FaceOrder>> createAppFaceOrder(@Header("token") String token);
}
