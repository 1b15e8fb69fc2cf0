/*
 * Wraps the teacher app's HTTP API. Nearly every public method builds a fresh RequestParams
 * through buildParams, which adds the customConfigId and the current token. It then adds its own
 * fields and hands a full URL from buildUrl, a response class and the caller's listener to a new
 * NetworkClient bound to the shared asynchronous client. Lists and nested values are packed as
 * JSON arrays or objects first. A synchronous client with the same headers serves the OSS
 * authority lookup and one download method. Other members sign captcha URLs, start background
 * batch uploads, install updates and turn BaseException codes into toasts.
 */
package com.zalbevia.teacher.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UriUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.BatchListener;
import com.zalbevia.network.DownloadListener;
import com.zalbevia.network.NetworkClient;
import com.zalbevia.network.NetworkErrorCode;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.response.AliyunLogTagResponse;
import com.zalbevia.teacher.response.AliyunLogTokenResponse;
import com.zalbevia.teacher.response.AliyunOssResponse;
import com.zalbevia.teacher.response.AliyunRecognizeTokenResponse;
import com.zalbevia.teacher.response.AnnouncementInfoResponse;
import com.zalbevia.teacher.response.AnnouncementListResponse;
import com.zalbevia.teacher.response.BadgeListResponse;
import com.zalbevia.teacher.response.BookDetailResponse;
import com.zalbevia.teacher.response.BookListResponse;
import com.zalbevia.teacher.response.ChangeLogListResponse;
import com.zalbevia.teacher.response.ChangelogDetailResponse;
import com.zalbevia.teacher.response.ChivoxErrorCodeMapResponse;
import com.zalbevia.teacher.response.ClassDefaultInfoResponse;
import com.zalbevia.teacher.response.ClassHwInfoResponse;
import com.zalbevia.teacher.response.ClassHwListResponse;
import com.zalbevia.teacher.response.ClassInfoResponse;
import com.zalbevia.teacher.response.ClassListResponse;
import com.zalbevia.teacher.response.ClassroomDetailResponse;
import com.zalbevia.teacher.response.ClassroomEntranceStatusResponse;
import com.zalbevia.teacher.response.ClassroomListResponse;
import com.zalbevia.teacher.response.ClassroomVideoPlayInfoResponse;
import com.zalbevia.teacher.response.EntranceResponse;
import com.zalbevia.teacher.response.EventDetailResponse;
import com.zalbevia.teacher.response.EventListResponse;
import com.zalbevia.teacher.response.EventNewCountResponse;
import com.zalbevia.teacher.response.EventStudentTaskListResponse;
import com.zalbevia.teacher.response.ExerciseUnjudgedCountResponse;
import com.zalbevia.teacher.response.GradeBookListResponse;
import com.zalbevia.teacher.response.GradeClassListResponse;
import com.zalbevia.teacher.response.HomepageImageResponse;
import com.zalbevia.teacher.response.HwDetailResponse;
import com.zalbevia.teacher.response.HwHomeResponse;
import com.zalbevia.teacher.response.HwInfoResponse;
import com.zalbevia.teacher.response.HwPublishEntranceV2Response;
import com.zalbevia.teacher.response.IMLoginInfoResponse;
import com.zalbevia.teacher.response.IdResponse;
import com.zalbevia.teacher.response.IflyErrorCodeMapResponse;
import com.zalbevia.teacher.response.LiveAgreementResponse;
import com.zalbevia.teacher.response.LiveCertInitResponse;
import com.zalbevia.teacher.response.LivePPTListResponse;
import com.zalbevia.teacher.response.LiveromClassStudentResponse;
import com.zalbevia.teacher.response.LiveroomAudienceResponse;
import com.zalbevia.teacher.response.LiveroomDetailResponse;
import com.zalbevia.teacher.response.LiveroomListResponse;
import com.zalbevia.teacher.response.LiveroomLogDetailResponse;
import com.zalbevia.teacher.response.LiveroomLogListResponse;
import com.zalbevia.teacher.response.LiveroomPreCreateResponse;
import com.zalbevia.teacher.response.LogAudienceClassResponse;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.MessageCountResponse;
import com.zalbevia.teacher.response.MessageListResponse;
import com.zalbevia.teacher.response.ORGTeacherListResponse;
import com.zalbevia.teacher.response.PortraitUploadResponse;
import com.zalbevia.teacher.response.QuizDetailResponse;
import com.zalbevia.teacher.response.RCClassListResponse;
import com.zalbevia.teacher.response.RCUserInfoListResponse;
import com.zalbevia.teacher.response.RNUpdateLogResponse;
import com.zalbevia.teacher.response.RankingListResponse;
import com.zalbevia.teacher.response.RecordPreUpdateResponse;
import com.zalbevia.teacher.response.ShareInfoResponse;
import com.zalbevia.teacher.response.StudentExerciseListResponse;
import com.zalbevia.teacher.response.StudentExerciseStatResponse;
import com.zalbevia.teacher.response.StudentListResponse;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.teacher.response.TeacherTaskClassListResponse;
import com.zalbevia.teacher.response.TeacherTaskClassStudentListResponse;
import com.zalbevia.teacher.response.TeacherTaskDetailResponse;
import com.zalbevia.teacher.response.TopicDetailResponse;
import com.zalbevia.teacher.response.TopicListResponse;
import com.zalbevia.teacher.response.TranslateResponse;
import com.zalbevia.teacher.response.UpdateCheckResponse;
import com.zalbevia.teacher.response.VAppConfigResponse;
import com.zalbevia.teacher.response.VideoResolutionMapResponse;
import com.zalbevia.teacher.response.vo.BookHomework;
import com.zalbevia.teacher.response.vo.CustomHomework;
import com.zalbevia.teacher.response.vo.HwConfig;
import com.zalbevia.teacher.response.vo.JudgeAnswer;
import com.zalbevia.teacher.response.vo.MediaFileData;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.RejectAnswer;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountApiClient {
    /**
     * Used to build each NetworkClient, to read GlobalSettings, and for the update download, the
     * install intent and the login screen.
     */
    private Context context;

    /**
     * Shared asynchronous client used by almost every request; its base headers are added in the
     * constructor, and cancelRequests acts on this client alone.
     */
    private AsyncHttpClient client;
    /**
     * Synchronous client with the same base headers. SyncHttpClient finishes each request on the
     * calling thread, and Android does not allow network work on the main thread, so the methods
     * built on it belong on a worker thread.
     */
    private SyncHttpClient altClient;
    /**
     * Read once at construction; when null, buildParams leaves the customConfigId field out of
     * every request.
     */
    private String customConfigId;
    /**
     * The app package name, sent only by checkAppUpdate.
     */
    private String applicationId;

    /**
     * Headers are fixed here from the teacher info cached at construction. If none is cached yet,
     * neither client sends 6tt-teacherId, and a teacher id cached later does not reach this
     * instance's headers; the token in buildParams, by contrast, is read on every call.
     */
    public AccountApiClient(Context context) {
        this.context = context;
        // In loopj's constructor the first argument turns off the NoHttpResponseException
        // workaround, and the other two are the HTTP port 80 and the HTTPS port 443.
        this.client = new AsyncHttpClient(false, 80, 443);
        // setTimeout sets both the connect and the response timeout to 60 s, and the next line
        // then lowers only the response timeout to 30 s. If the two lines were swapped, both
        // timeouts would stay at 60 s.
        this.client.setTimeout(60000);
        this.client.setResponseTimeout(30000);
        // May be null before login; both header blocks below check it and its teacher field.
        TeacherInfoResponse response = TeacherManager.getInstance(context).getTeacherInfo();
        if (response != null && response.teacher != null) {
            this.client.addHeader("6tt-teacherId", "" + response.teacher.id);
        }
        this.client.addHeader("6tt-version", GlobalSettings.getAppVersionName(context));
        this.client.addHeader("6tt-device", "ANDROID");

        // The synchronous client gets 30 s for both timeouts and the same three base headers as
        // client.
        this.altClient = new SyncHttpClient(false, 80, 443);
        this.altClient.setTimeout(30000);
        this.altClient.setResponseTimeout(30000);
        if (response != null && response.teacher != null) {
            this.altClient.addHeader("6tt-teacherId", "" + response.teacher.id);
        }
        this.altClient.addHeader("6tt-version", GlobalSettings.getAppVersionName(context));
        this.altClient.addHeader("6tt-device", "ANDROID");

        this.applicationId = GlobalSettings.getAppPackageName();
        this.customConfigId = GlobalSettings.getCustomConfigId(context);
    }

    /**
     * Exposes the shared asynchronous client with its headers and timeouts to callers that need a
     * request this class has no method for. A header added to it stays on it for later requests
     * from this instance.
     */
    public AsyncHttpClient getClient() {
        return client;
    }

    /**
     * GET with only the common fields from buildParams.
     */
    public void loadHomepageImage(ResponseListener<HomepageImageResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<HomepageImageResponse> nc = new NetworkClient<HomepageImageResponse>(client, context);
        nc.get(buildUrl("teacher/homepage/image"), params, HomepageImageResponse.class, listener);
    }

    /**
     * Asks for a password-reset SMS; the captcha text and its timestamp travel as plain form
     * fields next to the mobile number.
     */
    public void sendPasswordResetSms(String mobile, String timestamp, String captcha,  ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("mobile", mobile);
        params.put("timestamp", timestamp);
        params.put("captcha", captcha);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/info/password/reset/smscode/send"), params, BaseResponse.class, listener);
    }

    /**
     * Same three fields as sendPasswordResetSms, posted to the fast-login SMS endpoint.
     */
    public void sendFastLoginSms(String mobile, String timestamp, String captcha,  ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("mobile", mobile);
        params.put("timestamp", timestamp);
        params.put("captcha", captcha);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/fast_login/smscode/send"), params, BaseResponse.class, listener);
    }


    /**
     * Variant of sendFastLoginSms that posts only the mobile number, with no timestamp or captcha,
     * to the fast_send endpoint.
     */
    public void sendFastLoginFastSms(String mobile, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("mobile", mobile);

        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/fast_login/smscode/fast_send"), params, BaseResponse.class, listener);
    }

    /**
     * Captcha-free counterpart of sendPasswordResetSms, posting only the mobile number.
     */
    public void sendPasswordResetFastSms(String mobile, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("mobile", mobile);

        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/info/password/reset/smscode/fast_send"), params, BaseResponse.class, listener);
    }


    /**
     * Posts mobile and password exactly as given, with no hashing in this method. The
     * LoginResponse goes straight to the listener, and this method does not store it.
     */
    public void login(String mobile, String password, ResponseListener<LoginResponse> listener) {
        RequestParams params = buildParams();
        params.put("mobile", mobile);
        params.put("password", password);
        NetworkClient<LoginResponse> nc = new NetworkClient<LoginResponse>(client, context);
        nc.post(buildUrl("teacher/login"), params, LoginResponse.class, listener);
    }

    /**
     * Logs in with an SMS code instead of a password, at a separate endpoint that returns the same
     * LoginResponse type.
     */
    public void fastLogin(String mobile, String smsCode, ResponseListener<LoginResponse> listener) {
        RequestParams params = buildParams();
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        NetworkClient<LoginResponse> nc = new NetworkClient<LoginResponse>(client, context);
        nc.post(buildUrl("teacher/fast_login"), params, LoginResponse.class, listener);
    }

    /**
     * Posts a mobile and SMS code pair to the check endpoint; only the status in BaseResponse
     * comes back.
     */
    public void checkSmsCode(String mobile, String smsCode, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/smscode/check"), params, BaseResponse.class, listener);
    }

    /**
     * Resets the password with an SMS code. Unlike changePassword it takes no old password, only
     * the mobile, the new password and the code.
     */
    public void resetPassword(String mobile, String newPassword, String smsCode, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("mobile", mobile);
        params.put("newPassword", newPassword);
        params.put("smsCode", smsCode);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/info/password/reset"), params, BaseResponse.class, listener);
    }

    /**
     * Requests a registration SMS with the same mobile, timestamp and captcha fields as the other
     * captcha-guarded SMS calls.
     */
    public void sendRegisterCode(String mobile, String timestamp, String captcha, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("mobile", mobile);
        params.put("timestamp", timestamp);
        params.put("captcha", captcha);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/register/smscode/send"), params, BaseResponse.class, listener);
    }

    /**
     * Posts mobile, password and SMS code to register. The result is a plain BaseResponse, so no
     * login data comes back from this call.
     */
    public void register(String mobile, String password, String smsCode, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("smsCode", smsCode);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/register"), params, BaseResponse.class, listener);
    }

    /**
     * No mobile is sent; the request carries the two passwords plus the common customConfigId and
     * token fields.
     */
    public void changePassword(String oldPassword, String newPassword, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/info/password/change"), params, BaseResponse.class, listener);
    }

    /**
     * Builds a URL instead of sending a request, and skips buildParams, so neither token nor
     * customConfigId is in it. The signature is computed over a map that holds only the timestamp.
     * For 1700000000000 the result is the API base, then
     * teacher/captcha?timestamp=1700000000000&sign=, then whatever StorageUtils.signParams
     * returns. A query field added to the string but not to the map is not covered by the
     * signature.
     */
    public String buildCaptchaUrl(long timestamp) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("timestamp", "" + timestamp);
        String sign = StorageUtils.signParams(params, "YOUR_SIGN_SECRET");
        return buildUrl("teacher/captcha") + "?timestamp=" + timestamp + "&sign=" + sign;
    }

    /**
     * GETs the teacher profile as a TeacherInfoResponse, the same type the constructor reads from
     * TeacherManager for its headers.
     */
    public void loadTeacherInfo(ResponseListener<TeacherInfoResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<TeacherInfoResponse> nc = new NetworkClient<TeacherInfoResponse>(client, context);
        nc.get(buildUrl("teacher/info"), params, TeacherInfoResponse.class, listener);
    }

    /**
     * Page-based GET on the v2 class list. The argument order is pageSize, then pageNumber, and
     * hasFakeClass is sent whether true or false.
     */
    public void loadClassList(int pageSize, int pageNumber, boolean hasFakeClass,ResponseListener<ClassListResponse> listener) {
        RequestParams params = buildParams();
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
        params.put("hasFakeClass", hasFakeClass);
        NetworkClient<ClassListResponse> nc = new NetworkClient<ClassListResponse>(client, context);
        nc.get(buildUrl("teacher/class/list/v2"), params, ClassListResponse.class, listener);
    }

    /**
     * GET for the homework home data, with no extra fields.
     */
    public void loadHwHome(ResponseListener<HwHomeResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<HwHomeResponse> nc = new NetworkClient<HwHomeResponse>(client, context);
        nc.get(buildUrl("teacher/hw/home"), params, HwHomeResponse.class, listener);
    }

    /**
     * Loads the teacher and class list of one organization, keyed by orgId.
     */
    public void loadOrgTeacherClassList(int orgId, ResponseListener<ORGTeacherListResponse> listener) {
        RequestParams params = buildParams();
        params.put("orgId", orgId);
        NetworkClient<ORGTeacherListResponse> nc = new NetworkClient<ORGTeacherListResponse>(client, context);
        nc.get(buildUrl("teacher/org/teacher/class/list"), params, ORGTeacherListResponse.class, listener);
    }

    /**
     * Homework info for one class homework, whose id goes in the id field.
     */
    public void loadClassHwInfo(int id, ResponseListener<ClassHwInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<ClassHwInfoResponse> nc = new NetworkClient<ClassHwInfoResponse>(client, context);
        nc.get(buildUrl("teacher/class/hw/info"), params, ClassHwInfoResponse.class, listener);
    }

    /**
     * Cursor-style overload. pageLastId is always sent, even as 0, while classId, status and
     * startIndex are sent only when non-null, so a null leaves that field out of the query.
     */
    public void loadClassHwList(Integer classId, int pageSize, Byte status, int pageLastId, Integer startIndex, ResponseListener<ClassHwListResponse> listener) {
        RequestParams params = buildParams();
        if (classId != null) {
            params.put("classId", classId);
        }
        params.put("pageSize", pageSize);
        if (status != null) {
            params.put("status", status);
        }
        params.put("pageLastId", pageLastId);
        if (startIndex != null) {
            params.put("startIndex", startIndex);
        }
        NetworkClient<ClassHwListResponse> nc = new NetworkClient<ClassHwListResponse>(client, context);
        nc.get(buildUrl("teacher/class/hw/list"), params, ClassHwListResponse.class, listener);
    }

    /**
     * Page-number overload of the same endpoint. It sends pageNumber instead of pageLastId and has
     * no status or startIndex.
     */
    public void loadClassHwList(Integer classId, int pageSize, int pageNumber, ResponseListener<ClassHwListResponse> listener) {
        RequestParams params = buildParams();
        if (classId != null) {
            params.put("classId", classId);
        }
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
        NetworkClient<ClassHwListResponse> nc = new NetworkClient<ClassHwListResponse>(client, context);
        nc.get(buildUrl("teacher/class/hw/list"), params, ClassHwListResponse.class, listener);
    }

    /**
     * Both filters are primitives, so every request carries a status and a hasSuggestScore value.
     */
    public void loadStudentExerciseList(int pageNumber, int pageSize, byte status, boolean hasSuggestScore, ResponseListener<StudentExerciseListResponse> listener) {
        RequestParams params = buildParams();
        params.put("status", status);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        params.put("hasSuggestScore", hasSuggestScore);
        NetworkClient<StudentExerciseListResponse> nc = new NetworkClient<StudentExerciseListResponse>(client, context);
        nc.get(buildUrl("teacher/student/hw/exercise/list"), params, StudentExerciseListResponse.class, listener);
    }

    /**
     * Loads one student homework, whose id is a long.
     */
    public void loadStudentHwInfo(long studentHwId, ResponseListener<HwInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("studentHwId", studentHwId);
        NetworkClient<HwInfoResponse> nc = new NetworkClient<HwInfoResponse>(client, context);
        nc.get(buildUrl("teacher/student/hw/info"), params, HwInfoResponse.class, listener);
    }

    /**
     * Posts the show flag for one student homework and gets the updated HwInfoResponse back.
     */
    public void updateStudentHwShow(long id, boolean teacherEnableHwShow, ResponseListener<HwInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        params.put("teacherEnableHwShow", teacherEnableHwShow);
        NetworkClient<HwInfoResponse> nc = new NetworkClient<HwInfoResponse>(client, context);
        nc.post(buildUrl("teacher/student/hw/update"), params, HwInfoResponse.class, listener);
    }

    /**
     * Grades one student homework through the v3 judge endpoint. studentHwId and score are always
     * sent, and comment and medalType only when non-null. audioNameList and lengthList are sent
     * only when non-empty, each as its own JSON array. answers is sent only when non-empty, as an
     * array of per-answer objects built below.
     */
    public void judgeStudentHw(long studentHwId, int score, Integer medalType, String comment, List<String> audioNameList,
                               List<Integer> lengthList, List<JudgeAnswer> answers, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("studentHwId", studentHwId);
        params.put("score", score);
        if (comment != null) {
            params.put("comment", comment);
        }
        if (medalType != null) {
            params.put("medalType", medalType);
        }

        if (audioNameList != null && audioNameList.size()>0) {
            params.put("audioNameList", new JSONArray(audioNameList));
        }
        if (lengthList != null && lengthList.size()>0) {
            params.put("lengthList", new JSONArray(lengthList));
        }
        // Each JudgeAnswer becomes one JSON object. In org.json, putting a null value removes the
        // key, so a null comment or audioName leaves that key out of that answer's object.
        if (answers != null && answers.size()>0) {
            JSONArray jsonArray = new JSONArray();
            for (JudgeAnswer judgeAnswer:answers) {
                // A JSONException drops only the answer being built and the loop goes on, so the
                // array can be shorter than answers. With three answers where the second throws,
                // two objects are sent.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("score", judgeAnswer.score);
                    jsonObject.put("studentAnswerId", judgeAnswer.studentAnswerId);
                    jsonObject.put("comment", judgeAnswer.comment);
                    jsonObject.put("audioName", judgeAnswer.audioName);
                    jsonObject.put("length", judgeAnswer.length);
                    jsonObject.put("deleteAudio", judgeAnswer.deleteAudio);
                    // markTypes becomes a nested array only when present; otherwise the key is
                    // absent, not an empty array.
                    if (judgeAnswer.markTypes!=null) {
                        jsonObject.put("markTypes", new JSONArray(judgeAnswer.markTypes));
                    }
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            params.put("answers", jsonArray);
        }

        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/student/hw/judge/v3"), params, BaseResponse.class, listener);
    }

    /**
     * Rejects one student homework through reject/v2. rejectText, audioName and length go in
     * without the null checks judgeStudentHw uses. answers is left out when null or empty;
     * otherwise it becomes an array with one object per RejectAnswer.
     */
    public void rejectStudentHw(long studentHwId, String rejectText, String audioName,
                                Integer length, List<RejectAnswer> answers, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("studentHwId", studentHwId);
        params.put("rejectText", rejectText);
        params.put("audioName", audioName);
        params.put("length", length);
        if (answers != null && answers.size()>0) {
            JSONArray jsonArray = new JSONArray();
            // Each object has the same layout as in judgeStudentHw: score, studentAnswerId,
            // comment, audioName, length, deleteAudio and markTypes when present. A JSONException
            // skips only that answer.
            for (RejectAnswer answer:answers) {
                try {
                    JSONObject jsonObject =new JSONObject();
                    jsonObject.put("score", answer.score);
                    jsonObject.put("studentAnswerId", answer.studentAnswerId);
                    jsonObject.put("comment", answer.comment);
                    jsonObject.put("audioName", answer.audioName);
                    jsonObject.put("length", answer.length);
                    jsonObject.put("deleteAudio", answer.deleteAudio);
                    if (answer.markTypes!=null) {
                        jsonObject.put("markTypes", new JSONArray(answer.markTypes));
                    }
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            params.put("answers", jsonArray);
        }
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/student/hw/reject/v2"), params, BaseResponse.class, listener);
    }

    /**
     * Marks several student homeworks judged in one POST; the ids go as a single JSON array in
     * list order.
     */
    public void fastJudgeStudentHw(List<Long> studentHwIds, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        JSONArray jsonArray = new JSONArray(studentHwIds);
        params.put("studentHwIds", jsonArray);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/student/hw/fast_judge"), params, BaseResponse.class, listener);
    }

    /**
     * GETs the class list for chat, with no fields beyond the common ones.
     */
    public void getRCClassList(ResponseListener<RCClassListResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<RCClassListResponse> nc = new NetworkClient<RCClassListResponse>(client, context);
        nc.get(buildUrl("teacher/rc/class/list"), params, RCClassListResponse.class, listener);
    }

    /**
     * Fetches chat users' names and portraits into RCUserInfoCache. Unless refresh is set, users
     * already cached are not asked for again, and with none left the listener succeeds at once.
     */
    public void getRCUserInfos(List<String> userIds, ResponseListener<RCUserInfoListResponse> listener, boolean refresh) {
        // Collects the ids in input order without removing duplicates. For userIds [a, b, c] with
        // only b cached and refresh false, the request asks for [a, c]; with refresh true it asks
        // for all three.
        List<String> ids = new ArrayList<String>();
        for (String userId : userIds) {
            if (refresh || !RCUserInfoCache.getInstance().contains(userId)) {
                ids.add(userId);
            }
        }
        // With nothing to fetch, the listener succeeds with an empty RCUserInfoListResponse on the
        // calling thread, before this method returns, and no request is made.
        if (ids.isEmpty()) {
            listener.onSuccess(new RCUserInfoListResponse());
            return;
        }
        RequestParams params = buildParams();
        params.put("userIds", new JSONArray(ids));
        NetworkClient<RCUserInfoListResponse> nc = new NetworkClient<RCUserInfoListResponse>(client, context);
        // The caller's listener is wrapped in RCUserInfoCacheListener instead of going straight to
        // NetworkClient.
        nc.post(buildUrl("teacher/rc/user/info/list"), params, RCUserInfoListResponse.class, new RCUserInfoCacheListener(listener));
    }

    /**
     * Same shape as fastJudgeStudentHw, posted to the fast_viewed endpoint.
     */
    public void fastMarkStudentHwViewed(List<Long> studentHwIds, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        JSONArray jsonArray = new JSONArray(studentHwIds);
        params.put("studentHwIds", jsonArray);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/student/hw/fast_viewed"), params, BaseResponse.class, listener);
    }

    /**
     * Sends the portrait as multipart form data labelled image/jpeg, whatever the file actually
     * is. Like every upload here that forces multipart, it goes through postRaw instead of post.
     */
    public void uploadPortrait(String filePath, ResponseListener<PortraitUploadResponse> listener) {
        RequestParams params = buildParams();
        try {
            params.put("file", new File(filePath), "image/jpeg");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        params.setForceMultipartEntityContentType(true);

        NetworkClient<PortraitUploadResponse> nc = new NetworkClient<PortraitUploadResponse>(client, context);
        nc.postRaw(buildUrl("teacher/portrait/upload"), params, PortraitUploadResponse.class, listener);
    }

    /**
     * Only non-null arguments become fields, so a caller can send just the fields it changes. With
     * all four null, the request carries only the common fields.
     */
    public void updateTeacherInfo(String name, String alias, Byte sex, Long birthday, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        if (name != null) {
            params.put("name", name);
        }
        if (alias != null) {
            params.put("alias", alias);
        }
        if (sex != null) {
            params.put("sex", sex);
        }
        if (birthday != null) {
            params.put("birthday", birthday);
        }
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/info/update"), params, BaseResponse.class, listener);
    }

    /**
     * types goes in as a plain List rather than a JSONArray, unlike the other list fields in this
     * class, so its wire format is whatever RequestParams does with a List.
     */
    public void loadGradeBookList(List<Byte> types, ResponseListener<GradeBookListResponse> listener) {
        RequestParams params = buildParams();
        params.put("types", types);
        NetworkClient<GradeBookListResponse> nc = new NetworkClient<GradeBookListResponse>(client, context);
        nc.get(buildUrl("teacher/book/list"), params, GradeBookListResponse.class, listener);
    }

    /**
     * Book details by bookId from the original info endpoint.
     */
    public void loadBookDetail(int bookId, ResponseListener<BookDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("bookId", bookId);
        NetworkClient<BookDetailResponse> nc = new NetworkClient<BookDetailResponse>(client, context);
        nc.get(buildUrl("teacher/book/info"), params, BookDetailResponse.class, listener);
    }

    /**
     * Same request as loadBookDetail against info/v2, parsed into the same BookDetailResponse.
     */
    public void loadBookDetailV2(int bookId, ResponseListener<BookDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("bookId", bookId);
        NetworkClient<BookDetailResponse> nc = new NetworkClient<BookDetailResponse>(client, context);
        nc.get(buildUrl("teacher/book/info/v2"), params, BookDetailResponse.class, listener);
    }

    /**
     * Page-based brief class list; here pageNumber comes before pageSize in the signature.
     */
    public void loadClassBriefList(int pageNumber, int pageSize, ResponseListener<ClassListResponse> listener) {
        RequestParams params = buildParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        NetworkClient<ClassListResponse> nc = new NetworkClient<ClassListResponse>(client, context);
        nc.get(buildUrl("teacher/class/brief/list"), params, ClassListResponse.class, listener);
    }

    /**
     * Lists the students of one class, by classId.
     */
    public void loadClassStudentList(int classId, ResponseListener<StudentListResponse> listener) {
        RequestParams params = buildParams();
        params.put("classId", classId);
        NetworkClient<StudentListResponse> nc = new NetworkClient<StudentListResponse>(client, context);
        nc.get(buildUrl("teacher/class/student/list"), params, StudentListResponse.class, listener);
    }

    /**
     * Posts a homework preview. topicIds and lessonIds are left out only when null, so an empty
     * list is still sent as []. publishHw, by contrast, also drops empty lists.
     */
    public void previewHw(Byte type, Byte mode, String title, ArrayList<Integer> topicIds, List<Integer> lessonIds,
                          ResponseListener<HwDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("type", type);
        params.put("mode", mode);
        params.put("title", title);
        if (topicIds != null) {
            params.put("topicIds", new JSONArray(topicIds));
        }
        if (lessonIds != null) {
            params.put("lessonIds", new JSONArray(lessonIds));
        }
        NetworkClient<HwDetailResponse> nc = new NetworkClient<HwDetailResponse>(client, context);
        nc.post(buildUrl("teacher/hw/preview"), params, HwDetailResponse.class, listener);
    }

    /**
     * Deletes one class homework. The id is sent both as a form field and as a 6tt-classHomeworkId
     * header set on the shared client.
     */
    public void deleteClassHw(int id, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        client.addHeader("6tt-classHomeworkId", ""+id);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/class/hw/delete"), params, BaseResponse.class, listener);
    }

    /**
     * Publishes homework through publish/v2. List fields are dropped when null or empty, except
     * audioDataList, which is always present and is [] when there is no media. publishTime is
     * dropped when null or 0; deadline and repeatPublish are put as given.
     */
    public void publishHw(Byte type, Byte mode, Integer bookId, List<Integer> topicIds, List<Integer> questionIds,
                          String title, String hwDesc, List<MediaFileData> mediaFileDataList,
                          Integer fullScore, Integer listenRepeatTimes, Integer playConfig, Integer translateConfig,
                          Integer showOtherConfig, Integer gradeId, List<Integer> classIds,
                          Long publishTime, Long deadline, Boolean repeatPublish, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("type", type);
        params.put("mode", mode);
        params.put("bookId", bookId);
        if (topicIds != null && topicIds.size()>0) {
            params.put("topicIds", new JSONArray(topicIds));
        }
        if (questionIds != null && questionIds.size() > 0) {
            params.put("questionIds", new JSONArray(questionIds));
        }
        params.put("title", title);
        params.put("hwDesc", hwDesc);
        // Each MediaFileData becomes {fileName, mediaLength}. The catch takes any Exception, so an
        // entry that fails, such as a null element, is skipped and the others still go out.
        if (mediaFileDataList != null && mediaFileDataList.size()>0) {
            JSONArray jsonArray = new JSONArray();
            for (MediaFileData mediaFileData : mediaFileDataList) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("fileName", mediaFileData.fileName);
                    object.put("mediaLength", mediaFileData.mediaLength);
                    jsonArray.put(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            params.put("audioDataList", jsonArray);
        } else {
            params.put("audioDataList", new JSONArray());
        }
        params.put("fullScore", fullScore);
        params.put("listenRepeatTimes", listenRepeatTimes);
        params.put("playConfig", playConfig);
        params.put("translateConfig", translateConfig);
        params.put("showOtherConfig", showOtherConfig);
        params.put("gradeId", gradeId);
        if (classIds != null && classIds.size()>0) {
            params.put("classIds", new JSONArray(classIds));
        }
        // The null test runs first, so the unboxing in publishTime != 0 never meets null. A value
        // of 0L, like null, leaves the field out.
        if (publishTime != null && publishTime != 0) {
            params.put("publishTime", publishTime);
        }
        params.put("deadline", deadline);
        params.put("repeatPublish", repeatPublish);

        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/hw/publish/v2"), params, BaseResponse.class, listener);
    }

    /**
     * Publishes custom read-aloud homework and creates its topics in the same call. The publish
     * settings go as one JSON object under hwPublishRequest, most of them from config, and the
     * topics go as a separate topicList array. topics and config must be non-null. Every local
     * image and audio path a topic refers to must be a key in mediaFileDataMap.
     */
    public void publishCustomReadHw(Byte type, Byte mode, Integer bookId, List<Topic> topics,
                                    String title, String hwDesc, List<String> audioNameList, Map<String, MediaFileData> mediaFileDataMap,
                                    Integer fullScore, HwConfig config, Long deadline, List<Integer> classIds,
                                    ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();

        JSONObject hwPublishRequestObject = new JSONObject();
        try {
            hwPublishRequestObject.put("type", type);
            hwPublishRequestObject.put("mode", mode);
            hwPublishRequestObject.put("bookId", bookId);
            hwPublishRequestObject.put("title", title);
            hwPublishRequestObject.put("hwDesc", hwDesc);
            if (!StorageUtils.isListEmpty(audioNameList)) {
                JSONArray audioDataList = new JSONArray();
                // audioNameList decides which entries of mediaFileDataMap are sent and in what
                // order. A name with no entry makes get return null; the NullPointerException is
                // caught here, so that name is skipped.
                for (String audioName : audioNameList) {
                    try {
                        MediaFileData mediaFileData = mediaFileDataMap.get(audioName);
                        JSONObject object = new JSONObject();
                        object.put("fileName", mediaFileData.fileName);
                        object.put("mediaLength", mediaFileData.mediaLength);
                        audioDataList.put(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                hwPublishRequestObject.put("audioDataList", audioDataList);
            } else {
                hwPublishRequestObject.put("audioDataList", new JSONArray());
            }
            hwPublishRequestObject.put("fullScore", fullScore);
            // From here most settings come from config. nativePlayCount is sent as
            // listenRepeatTimes, and play, translate and showOther go as the three config fields.
            hwPublishRequestObject.put("listenRepeatTimes", config.nativePlayCount);
            hwPublishRequestObject.put("playConfig", config.play);
            hwPublishRequestObject.put("translateConfig", config.translate);
            hwPublishRequestObject.put("showOtherConfig", config.showOther);
            if (classIds != null && classIds.size()>0) {
                hwPublishRequestObject.put("classIds", new JSONArray(classIds));
            }
            // config.publishTime is compared with 0 directly; a value of 0 leaves the field out,
            // as publishHw does.
            if (config.publishTime != 0) {
                hwPublishRequestObject.put("publishTime", config.publishTime);
            }
            hwPublishRequestObject.put("deadline", deadline);
            hwPublishRequestObject.put("repeatPublish", config.repeatPublish);
        } catch (JSONException e) {
        }
        params.put("hwPublishRequest", hwPublishRequestObject);

        // Builds one object per topic, in list order. Unlike the audio loop above, only
        // JSONException is caught here. A local path missing from mediaFileDataMap therefore
        // throws a NullPointerException out of this method before anything is posted.
        JSONArray topicList = new JSONArray();
        for (int i=0; i<topics.size(); i++) {
            Topic topic = topics.get(i);
            JSONObject topicObj = new JSONObject();
            try {
                topicObj.put("foreignTitle", topic.foreignTitle);
                // The image entry is looked up only when the topic has a local image path; a null
                // or empty path leaves imgName out.
                if (StringUtils.isNotEmpty(topic.localImagePath)) {
                    MediaFileData image = mediaFileDataMap.get(topic.localImagePath);
                    topicObj.put("imgName", image.fileName);
                }
                topicObj.put("lessonId", topic.lessonId);
                // The topic type and each question's answerType and type are fixed at 1 in this
                // request; createTopicsBatch uses the same values.
                topicObj.put("type", 1);
                JSONArray questionList = new JSONArray();
                ArrayList<Question> questions = topic.questions;
                if (questions != null && questions.size() > 0) {
                    for (int j = 0; j < questions.size(); j++) {
                        Question question = questions.get(j);
                        JSONObject object = new JSONObject();
                        object.put("answerType", 1);
                        MediaFileData mediaFileDataQuest = mediaFileDataMap.get(question.localAudioPath);
                        object.put("audioName", mediaFileDataQuest.fileName);
                        object.put("foreignText", question.foreignText);
                        object.put("nativeText", question.nativeText);
                        object.put("type", 1);

                        questionList.put(object);
                    }
                }
                topicObj.put("questionList", questionList);
                topicList.put(topicObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put("topicList", topicList);

        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/hw/custom_read/publish"), params, BaseResponse.class, listener);
    }

    /**
     * Publishes custom homework through custom/publish/v2. It follows publishHw's rules for
     * audioDataList, classIds and publishTime. It names the type fields hwType and hwMode and adds
     * answerType, coverImgNames and mediaName. It sends no book, grade, topic or question ids.
     */
    public void publishCustomHwV2(Byte hwType, Byte hwMode, String title, String hwDesc, Byte answerType, List<String> coverImgNames, String mediaName, List<MediaFileData> mediaFileDataList,
                                  Integer fullScore, Integer listenRepeatTimes, Integer playConfig, Integer translateConfig,
                                  Integer showOtherConfig, List<Integer> classIds,
                                  Long publishTime, Long deadline, Boolean repeatPublish, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();

        params.put("hwType", hwType);
        params.put("hwMode", hwMode);
        params.put("title", title);
        params.put("hwDesc", hwDesc);
        params.put("answerType", answerType);
        if (coverImgNames!=null && coverImgNames.size()>0) {
            params.put("coverImgNames", new JSONArray(coverImgNames));
        }
        params.put("mediaName", mediaName);
        if (mediaFileDataList != null && mediaFileDataList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (MediaFileData mediaFileData : mediaFileDataList) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("fileName", mediaFileData.fileName);
                    object.put("mediaLength", mediaFileData.mediaLength);
                    jsonArray.put(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            params.put("audioDataList", jsonArray);
        } else {
            params.put("audioDataList", new JSONArray());
        }
        params.put("fullScore", fullScore);
        params.put("listenRepeatTimes", listenRepeatTimes);
        params.put("playConfig", playConfig);
        params.put("translateConfig", translateConfig);
        params.put("showOtherConfig", showOtherConfig);
        if (classIds!=null && classIds.size()>0) {
            params.put("classIds", new JSONArray(classIds));
        }
        if (publishTime != null && publishTime != 0) {
            params.put("publishTime", publishTime);
        }
        params.put("deadline", deadline);
        params.put("repeatPublish", repeatPublish);

        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/hw/custom/publish/v2"), params, BaseResponse.class, listener);
    }

    /**
     * Publishes micro-lesson homework. Cover names and cover URLs go as two separate arrays, each
     * only when non-empty. audioDataList follows publishHw's rules, and there is no
     * listenRepeatTimes field.
     */
    public void publishMicroLessonHw(Byte hwType, Byte hwMode, String title, String hwDesc, Byte answerType,
                                     List<String> coverImgUrls, List<String> coverImgNames, List<MediaFileData> audioDataList,
                                     List<MediaFileData> topicContents, Integer fullScore, Integer playConfig, Integer translateConfig,
                                     Integer showOtherConfig, List<Integer> classIds,
                                     Long publishTime, Long deadline, Boolean repeatPublish, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("title", title);
        params.put("hwDesc", hwDesc);
        params.put("hwType", hwType);
        params.put("hwMode", hwMode);
        params.put("answerType", answerType);
        if (coverImgNames!=null && coverImgNames.size()>0 ) {
            params.put("coverImgNames", new JSONArray(coverImgNames));
        }
        if (coverImgUrls!=null && coverImgUrls.size()>0) {
            params.put("coverImgUrls", new JSONArray(coverImgUrls));
        }
        if (audioDataList != null && audioDataList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (MediaFileData mediaFileData : audioDataList) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("fileName", mediaFileData.fileName);
                    object.put("mediaLength", mediaFileData.mediaLength);
                    jsonArray.put(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            params.put("audioDataList", jsonArray);
        } else {
            params.put("audioDataList", new JSONArray());
        }

        // topicContents is nested as {"contents": [...]} with one object per item. mediaType picks
        // the key: 1 sends text, 2 imageUrl, 3 audioUrl and 4 videoUrl, the last three all filled
        // from fileName. Any other type sends only its type. A text item "Hi" followed by an image
        // "a.jpg" gives {"contents":[{"type":1,"text":"Hi"},{"type":2,"imageUrl":"a.jpg"}]}.
        if (!StorageUtils.isListEmpty(topicContents)) {
            JSONObject microLessonObject = new JSONObject();
            JSONArray contentsObject = new JSONArray();
            try {
                for (int i = 0; i< topicContents.size(); i++) {
                    MediaFileData item = topicContents.get(i);
                    JSONObject contentObject = new JSONObject();
                    contentObject.put("type", item.mediaType);
                    switch (item.mediaType) {
                        case 1: {
                            contentObject.put("text", item.text);
                            break;
                        }
                        case 2: {
                            contentObject.put("imageUrl", item.fileName);
                            break;
                        }
                        case 3: {
                            contentObject.put("audioUrl", item.fileName);
                            break;
                        }
                        case 4: {
                            contentObject.put("videoUrl", item.fileName);
                            break;
                        }
                        default:
                            break;
                    }
                    contentsObject.put(contentObject);
                }
                microLessonObject.put("contents", contentsObject);
                // The field is put only after the whole loop and inside the try. A JSONException
                // on any item therefore leaves topicContents out entirely instead of sending a
                // partial list.
                params.put("topicContents", microLessonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        params.put("fullScore", fullScore);
        params.put("playConfig", playConfig);
        params.put("translateConfig", translateConfig);
        params.put("showOtherConfig", showOtherConfig);
        if (classIds!=null && classIds.size()>0) {
            params.put("classIds", new JSONArray(classIds));
        }
        if (publishTime != null && publishTime != 0) {
            params.put("publishTime", publishTime);
        }
        params.put("deadline", deadline);
        params.put("repeatPublish", repeatPublish);

        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/hw/micro_lesson/publish"), params, BaseResponse.class, listener);
    }

    /**
     * Publishes question-bank homework. lessonIds is always wrapped and sent, even when empty,
     * while qbQuestionIds and classIds are sent only when non-empty. audioDataList and publishTime
     * follow publishHw's rules. The first two fields are named type and hwMode.
     */
    public void publishQuestionBankHw(Byte type, Byte hwMode, List<Integer> lessonIds, List<Long> qbQuestionIds,
                                      String title, String hwDesc, List<MediaFileData> audioDataList, Integer fullScore,
                                      Integer playConfig, Integer translateConfig, Integer showOtherConfig, List<Integer> classIds,
                                      Long publishTime, Long deadline, Boolean repeatPublish, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("type", type);
        params.put("hwMode", hwMode);
        params.put("lessonIds", new JSONArray(lessonIds));
        if (qbQuestionIds!=null && qbQuestionIds.size()>0) {
            params.put("qbQuestionIds", new JSONArray(qbQuestionIds));
        }
        params.put("title", title);
        params.put("hwDesc", hwDesc);
        if (audioDataList != null && audioDataList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (MediaFileData mediaFileData : audioDataList) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("fileName", mediaFileData.fileName);
                    object.put("mediaLength", mediaFileData.mediaLength);
                    jsonArray.put(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            params.put("audioDataList", jsonArray);
        } else {
            params.put("audioDataList", new JSONArray());
        }
        params.put("fullScore", fullScore);
        params.put("playConfig", playConfig);
        params.put("translateConfig", translateConfig);
        params.put("showOtherConfig", showOtherConfig);
        if (classIds!=null && classIds.size()>0) {
            params.put("classIds", new JSONArray(classIds));
        }
        if (publishTime != null && publishTime != 0) {
            params.put("publishTime", publishTime);
        }
        params.put("deadline", deadline);
        params.put("repeatPublish", repeatPublish);

        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/question_bank_question_package/hw/publish"), params, BaseResponse.class, listener);
    }

    /**
     * GETs the grades and classes homework can be published to. loadAnnouncementCreateClassList
     * returns the same response type from another endpoint.
     */
    public void loadGradeClassList(ResponseListener<GradeClassListResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<GradeClassListResponse> nc = new NetworkClient<GradeClassListResponse>(client, context);
        nc.get(buildUrl("teacher/hw/publish/class/list"), params, GradeClassListResponse.class, listener);
    }

    /**
     * Creates book homework as a multipart form. The audio file is attached only if its path
     * exists on disk, but length is sent either way. topicIds is sent whenever it is non-null,
     * even if empty. The new id comes back in IdResponse.
     */
    public void createBookHomework(BookHomework hw, ResponseListener<IdResponse> listener) {
        RequestParams params = buildParams();
        params.put("title", hw.title);
        params.put("hwDesc", hw.hwDesc);
        params.put("hwType", hw.hwType);
        params.put("bookId", hw.bookId);
        params.put("gradeId", hw.gradeId);
        if (hw.topicIds != null) {
            params.put("topicIds", new JSONArray(hw.topicIds));
        }
        putFileIfExists(params, "audio", hw.audioFilePath, "audio/aac");
        params.put("length", hw.length);
        params.setForceMultipartEntityContentType(true);

        NetworkClient<IdResponse> nc = new NetworkClient<IdResponse>(client, context);
        nc.postRaw(buildUrl("teacher/hw/book/create"), params, IdResponse.class, listener);
    }

    /**
     * Like createBookHomework, but with no topics and with answerType, mediaName and an optional
     * cover image added. Each file is attached only if it exists.
     */
    public void createCustomHomework(CustomHomework hw, ResponseListener<IdResponse> listener) {
        RequestParams params = buildParams();
        params.put("title", hw.title);
        params.put("hwDesc", hw.hwDesc);
        params.put("hwType", hw.hwType);
        params.put("answerType", hw.answerType);
        params.put("bookId", hw.bookId);
        params.put("gradeId", hw.gradeId);
        putFileIfExists(params, "audio", hw.audioFilePath, "audio/aac");
        params.put("length", hw.length);
        putFileIfExists(params, "coverImg", hw.coverImg, "image/jpeg");
        params.put("mediaName", hw.mediaName);
        params.setForceMultipartEntityContentType(true);

        NetworkClient<IdResponse> nc = new NetworkClient<IdResponse>(client, context);
        nc.postRaw(buildUrl("teacher/hw/custom/create"), params, IdResponse.class, listener);
    }

    /**
     * Publishes a created homework to one class. publishTime is put as given, without the 0 check
     * the other publish calls make.
     */
    public void publishHomework(int classId, int homeworkId, String title, Long publishTime, ResponseListener<IdResponse> listener) {
        RequestParams params = buildParams();
        params.put("classId", classId);
        params.put("homeworkId", homeworkId);
        params.put("title", title);
        params.put("publishTime", publishTime);
        NetworkClient<IdResponse> nc = new NetworkClient<IdResponse>(client, context);
        nc.post(buildUrl("teacher/class/hw/publish"), params, IdResponse.class, listener);
    }

    /**
     * A file that was never recorded or chosen is left out.
     */
    private void putFileIfExists(RequestParams params, String key, String filePath, String contentType) {
        // Existence is checked first, so FileNotFoundException can arise only if the file vanishes
        // between the check and the put; the field is then left out.
        if (filePath != null && new File(filePath).exists()) {
            try {
                params.put(key, new File(filePath), contentType);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * versionName goes out under the key version, next to appCode.
     */
    public void loadRnUpdateLog(String versionName, String appCode, ResponseListener<RNUpdateLogResponse> listener) {
        RequestParams params = buildParams();
        params.put("version", versionName);
        params.put("appCode", appCode);
        NetworkClient<RNUpdateLogResponse> nc = new NetworkClient<RNUpdateLogResponse>(client, context);
        nc.get(buildUrl("teacher/rn/update/log"), params, RNUpdateLogResponse.class, listener);
    }

    /**
     * Passes source through without buildUrl or buildParams, so this class adds no token or
     * customConfigId. queueForWifi and the listener are left to NetworkClient.download.
     */
    public void downloadFile(String source, String destination, boolean queueForWifi, DownloadListener listener) {
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.download(source, destination, queueForWifi, listener);
    }

    /**
     * Returns at once; the work runs in BatchUploadRunnable on ThreadUtils' single-thread pool, so
     * batches started back to back run one after another. The Handler is bound to the main looper,
     * which lets the runnable post to the UI thread. The one-element array is a flag the runnable
     * can change, which a plain local boolean would not allow.
     */
    public void uploadFilesInBackground(List<String> filePaths, boolean withMd5, BatchListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        boolean[] resultTracker = {false};
        ThreadUtils.getSinglePool().execute(new BatchUploadRunnable(this, filePaths, withMd5, resultTracker, handler, listener));
    }

    /**
     * Same as downloadFile, but the NetworkClient is bound to the synchronous altClient.
     */
    public void downloadFileViaAltClient(String source, String destination, boolean queueForWifi, DownloadListener listener) {
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(altClient, context);
        nc.download(source, destination, queueForWifi, listener);
    }

    /**
     * Share data for one student homework, requested with POST rather than GET.
     */
    public void loadShareInfo(long studentHwId, ResponseListener<ShareInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("studentHwId", studentHwId);
        NetworkClient<ShareInfoResponse> nc = new NetworkClient<ShareInfoResponse>(client, context);
        nc.post(buildUrl("teacher/student/hw/share/info"), params, ShareInfoResponse.class, listener);
    }

    /**
     * One of the two methods built on altClient, so this GET runs on the calling thread;
     * ossContent goes in the content field.
     */
    public void loadAliyunOssAuth(String ossContent, ResponseListener<AliyunOssResponse> listener) {
        RequestParams params = buildParams();
        params.put("content", ossContent);
        NetworkClient<AliyunOssResponse> nc = new NetworkClient<AliyunOssResponse>(altClient, context);
        nc.get(buildUrl("teacher/oss/authority"), params, AliyunOssResponse.class, listener);
    }

    /**
     * Asks for an encoded form of an OSS file name. Unlike loadAliyunOssAuth, it uses the
     * asynchronous client.
     */
    public void encodeOssFileName(String ossFileName, ResponseListener<AliyunOssResponse> listener) {
        RequestParams params = buildParams();
        params.put("fileName", ossFileName);
        NetworkClient<AliyunOssResponse> nc = new NetworkClient<AliyunOssResponse>(client, context);
        nc.get(buildUrl("teacher/oss/filename/encode"), params, AliyunOssResponse.class, listener);
    }

    /**
     * Class details by classId; the Integer is handed to RequestParams as it is, with no null
     * check.
     */
    public void loadClassInfo(Integer classId, ResponseListener<ClassInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("classId", classId);
        NetworkClient<ClassInfoResponse> nc = new NetworkClient<ClassInfoResponse>(client, context);
        nc.get(buildUrl("teacher/class/info"), params, ClassInfoResponse.class, listener);
    }

    /**
     * Adds a student to a class by mobile number, not by student id.
     */
    public void addClassStudent(Integer classId, String mobile, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("classId", classId);
        params.put("mobile", mobile);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/class/student/add"), params, BaseResponse.class, listener);
    }

    /**
     * Removes one student, by id, from one class.
     */
    public void deleteClassStudent(Integer classId, Integer studentId, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("classId", classId);
        params.put("studentId", studentId);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/class/student/delete"), params, BaseResponse.class, listener);
    }

    /**
     * Reminds the student of one student homework; the id is a Long object here.
     */
    public void remindStudentHw(Long studentHwId, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("studentHwId", studentHwId);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/student/hw/remind"), params, BaseResponse.class, listener);
    }

    /**
     * Posts the id of the credit reward under the generic key id.
     */
    public void rewardStudentCredit(Integer id, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/student/credit/reward"), params, BaseResponse.class, listener);
    }

    /**
     * Share data for one student's statistics, posted like loadShareInfo.
     */
    public void loadStudentShareInfo(Integer studentId, ResponseListener<ShareInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("studentId", studentId);
        NetworkClient<ShareInfoResponse> nc = new NetworkClient<ShareInfoResponse>(client, context);
        nc.post(buildUrl("teacher/student/stat/share/info"), params, ShareInfoResponse.class, listener);
    }

    /**
     * Sends a reminder for a whole class homework, by classHwId.
     */
    public void remindClassHw(Integer classHwId, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("classHwId", classHwId);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/class/hw/remind"), params, BaseResponse.class, listener);
    }

    /**
     * Builds a web page URL, not an API one: buildAltUrl uses the web base. The query is joined by
     * hand, without encoding and without customConfigId. Student 42 gives the web base, then
     * student/stat?studentId=42&token=, then the token read at call time. A null studentId or
     * token becomes the text null.
     */
    public String buildStudentStatUrl(Integer studentId) {
        return buildAltUrl("student/stat?studentId=" + studentId + "&token=" + TeacherManager.getCachedInstance().getToken());
    }

    /**
     * Sends this build's versionCode and package name. The UpdateCheckResponse it yields is the
     * type downloadAndInstallUpdate takes.
     */
    public void checkAppUpdate(ResponseListener<UpdateCheckResponse> listener) {
        RequestParams params = buildParams();
        params.put("versionCode", GlobalSettings.getAppVersionCode(context));
        params.put("applicationId", applicationId);
        NetworkClient<UpdateCheckResponse> nc = new NetworkClient<UpdateCheckResponse>(client, context);
        nc.get(buildUrl("teacher/android/update/check"), params, UpdateCheckResponse.class, listener);
    }

    /**
     * Multipart class update. The class id travels as id, and portrait and info are each attached
     * only when non-null. The updated ClassInfoResponse comes back.
     */
    public void updateClassInfo(int classId, String portraitFilePath, String info, ResponseListener<ClassInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", classId);
        if (portraitFilePath != null) {
            try {
                params.put("portrait", new File(portraitFilePath), "image/jpeg");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (info != null) {
            params.put("info", info);
        }
        params.setForceMultipartEntityContentType(true);

        NetworkClient<ClassInfoResponse> nc = new NetworkClient<ClassInfoResponse>(client, context);
        nc.postRaw(buildUrl("teacher/class/info/update"), params, ClassInfoResponse.class, listener);
    }

    /**
     * GETs the new-student list for one class homework, keyed by id.
     */
    public void loadNewStudentList(Integer id, ResponseListener<StudentListResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<StudentListResponse> nc = new NetworkClient<StudentListResponse>(client, context);
        nc.get(buildUrl("teacher/class/hw/new_student/list"), params, StudentListResponse.class, listener);
    }

    /**
     * Posts the student ids as a JSON array to one class homework's new-student publish endpoint.
     */
    public void publishNewStudentsToClassHw(Integer classHwId, List<Integer> studentIds, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("classHwId", classHwId);
        params.put("studentIds", new JSONArray(studentIds));
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/class/hw/new_student/publish"), params, BaseResponse.class, listener);
    }

    /**
     * Class paging is all or nothing: classPageNumber and classPageSize are sent only when both
     * are non-null, so (2, null) sends neither. period, scope and order always go out.
     */
    public void loadRankingList(byte period, int scope, int order, Integer classPageNumber, Integer classPageSize, ResponseListener<RankingListResponse> listener) {
        RequestParams params = buildParams();
        params.put("period", period);
        params.put("scope", scope);
        params.put("order", order);
        if (classPageNumber != null && classPageSize != null) {
            params.put("classPageNumber", classPageNumber);
            params.put("classPageSize", classPageSize);
        }
        NetworkClient<RankingListResponse> nc = new NetworkClient<RankingListResponse>(client, context);
        nc.get(buildUrl("teacher/student/ranking/list"), params, RankingListResponse.class, listener);
    }

    /**
     * Page-based exercise statistics.
     */
    public void loadStudentExerciseStat(int pageNumber, int pageSize, ResponseListener<StudentExerciseStatResponse> listener) {
        RequestParams params = buildParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        NetworkClient<StudentExerciseStatResponse> nc = new NetworkClient<StudentExerciseStatResponse>(client, context);
        nc.get(buildUrl("teacher/student/hw/exercise/stat"), params, StudentExerciseStatResponse.class, listener);
    }

    /**
     * Page-based announcement list, with pageNumber first.
     */
    public void loadAnnouncementList(int pageNumber, int pageSize, ResponseListener<AnnouncementListResponse> listener) {
        RequestParams params = buildParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        NetworkClient<AnnouncementListResponse> nc = new NetworkClient<AnnouncementListResponse>(client, context);
        nc.get(buildUrl("teacher/announcement/list"), params, AnnouncementListResponse.class, listener);
    }

    /**
     * One announcement by id.
     */
    public void loadAnnouncementInfo(int id, ResponseListener<AnnouncementInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<AnnouncementInfoResponse> nc = new NetworkClient<AnnouncementInfoResponse>(client, context);
        nc.get(buildUrl("teacher/announcement/info"), params, AnnouncementInfoResponse.class, listener);
    }

    /**
     * GETs the classes a new announcement can target, in the same response type used for homework
     * publishing.
     */
    public void loadAnnouncementCreateClassList(ResponseListener<GradeClassListResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<GradeClassListResponse> nc = new NetworkClient<GradeClassListResponse>(client, context);
        nc.get(buildUrl("teacher/announcement/create/class/list"), params, GradeClassListResponse.class, listener);
    }

    /**
     * scheduledTime is dropped when null or 0, the same way publishTime is elsewhere. classIds is
     * wrapped without a null or empty check.
     */
    public void createAnnouncement(String title, String message, Long scheduledTime, List<Integer> classIds, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("title", title);
        params.put("message", message);
        if (scheduledTime != null && scheduledTime != 0) {
            params.put("scheduledTime", scheduledTime);
        }
        params.put("classIds", new JSONArray(classIds));
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/announcement/create"), params, BaseResponse.class, listener);
    }

    /**
     * Edits the title and message of one announcement; its classes and schedule are not part of
     * this request.
     */
    public void updateAnnouncement(int id, String title, String message, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        params.put("title", title);
        params.put("message", message);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/announcement/update"), params, BaseResponse.class, listener);
    }

    /**
     * Deletes one announcement. Like deleteClassHw, it also sets an id header, 6tt-announcementId,
     * on the shared client.
     */
    public void deleteAnnouncement(int id, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        client.addHeader("6tt-announcementId", ""+id);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/announcement/delete"), params, BaseResponse.class, listener);
    }

    /**
     * GETs RecordPreUpdateResponse for one recording id.
     */
    public void loadRecordPreUpdateInfo(int id, ResponseListener<RecordPreUpdateResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<RecordPreUpdateResponse> nc = new NetworkClient<RecordPreUpdateResponse>(client, context);
        nc.get(buildUrl("teacher/liveroom/record/preupdate/info"), params, RecordPreUpdateResponse.class, listener);
    }

    /**
     * Deletes one recording; the id also goes into a 6tt-recordLiveroomId header on the shared
     * client.
     */
    public void deleteLiveroomRecord(int id, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        client.addHeader("6tt-recordLiveroomId", ""+id);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/liveroom/record/delete"), params, BaseResponse.class, listener);
    }

    /**
     * Tag, organization and class ids are each sent only when non-empty. showType and
     * isInvitationCodeOpen are primitives and always sent.
     */
    public void updateLiveroomRecord(int id, String title, List<Integer> liveroomTagIds, byte showType,
                                     List<Integer> orgIds, List<Integer> classIds, boolean isInvitationCodeOpen, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        params.put("title", title);
        if (liveroomTagIds != null && liveroomTagIds.size()>0) {
            params.put("liveroomTagIds", new JSONArray(liveroomTagIds));
        }
        params.put("showType", showType);
        if (orgIds != null && orgIds.size()>0) {
            params.put("orgIds", new JSONArray(orgIds));
        }
        if (classIds != null && classIds.size()>0) {
            params.put("classIds", new JSONArray(classIds));
        }
        params.put("isInvitationCodeOpen", isInvitationCodeOpen);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/liveroom/record/update"), params, BaseResponse.class, listener);
    }

    /**
     * GETs the pre-create data for a live room, with no extra fields.
     */
    public void loadLiveroomPreCreateInfo(ResponseListener<LiveroomPreCreateResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<LiveroomPreCreateResponse> nc = new NetworkClient<LiveroomPreCreateResponse>(client, context);
        nc.get(buildUrl("teacher/liveroom/precreate/info"), params, LiveroomPreCreateResponse.class, listener);
    }

    /**
     * Creates a live room with the same list rules as updateLiveroomRecord and returns its
     * LiveroomDetailResponse. Both cover URL and cover name are sent.
     */
    public void createLiveroom(String title, String coverUrl, String coverName, List<Integer> liveroomTagIds, byte showType,
                               List<Integer> orgIds, List<Integer> classIds, boolean isInvitationCodeOpen, boolean isRecordOpen,
                               ResponseListener<LiveroomDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("title", title);
        params.put("coverUrl", coverUrl);
        params.put("coverName", coverName);
        params.put("showType", showType);
        params.put("isInvitationCodeOpen", isInvitationCodeOpen);
        params.put("isRecordOpen", isRecordOpen);
        if (liveroomTagIds != null && liveroomTagIds.size()>0) {
            params.put("liveroomTagIds", new JSONArray(liveroomTagIds));
        }
        if (orgIds != null && orgIds.size()>0) {
            params.put("orgIds", new JSONArray(orgIds));
        }
        if (classIds != null && classIds.size()>0) {
            params.put("classIds", new JSONArray(classIds));
        }
        NetworkClient<LiveroomDetailResponse> nc = new NetworkClient<LiveroomDetailResponse>(client, context);
        nc.post(buildUrl("teacher/liveroom/create"), params, LiveroomDetailResponse.class, listener);
    }

    /**
     * Closes a live room and returns its details, not just a status.
     */
    public void closeLiveroom(int id, ResponseListener<LiveroomDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<LiveroomDetailResponse> nc = new NetworkClient<LiveroomDetailResponse>(client, context);
        nc.post(buildUrl("teacher/liveroom/close"), params, LiveroomDetailResponse.class, listener);
    }

    /**
     * Share data for a live room, requested with GET, unlike the POST used for homework share
     * info.
     */
    public void loadLiveroomShareInfo(int id, ResponseListener<ShareInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);

        NetworkClient<ShareInfoResponse> nc = new NetworkClient<ShareInfoResponse>(client, context);
        nc.get(buildUrl("teacher/liveroom/share/info"), params, ShareInfoResponse.class, listener);
    }

    /**
     * Share data for one live-room recording.
     */
    public void loadLiveroomRecordShareInfo(int id, ResponseListener<ShareInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<ShareInfoResponse> nc = new NetworkClient<ShareInfoResponse>(client, context);
        nc.get(buildUrl("teacher/liveroom/record/share/info"), params, ShareInfoResponse.class, listener);
    }

    /**
     * Chat room login info; loadClassroomLoginInfo returns the same IMLoginInfoResponse type,
     * scoped to a classroom.
     */
    public void loadChatroomLoginInfo(ResponseListener<IMLoginInfoResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<IMLoginInfoResponse> nc = new NetworkClient<IMLoginInfoResponse>(client, context);
        nc.get(buildUrl("teacher/chatroom/login/info"), params, IMLoginInfoResponse.class, listener);
    }

    /**
     * Brief audience data for one live room.
     */
    public void loadLiveroomAudienceBrief(int id, ResponseListener<LiveroomAudienceResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<LiveroomAudienceResponse> nc = new NetworkClient<LiveroomAudienceResponse>(client, context);
        nc.get(buildUrl("teacher/liveroom/audience/brief"), params, LiveroomAudienceResponse.class, listener);
    }


    /**
     * Audience students of one class in one live room; both ids are sent.
     */
    public void loadLiveroomClassStudents(int liveroomId, int classId, ResponseListener<LiveromClassStudentResponse> listener) {
        RequestParams params = buildParams();
        params.put("liveroomId", liveroomId);
        params.put("classId", classId);
        NetworkClient<LiveromClassStudentResponse> nc = new NetworkClient<LiveromClassStudentResponse>(client, context);
        nc.get(buildUrl("teacher/liveroom/audience/class/student"), params, LiveromClassStudentResponse.class, listener);
    }

    /**
     * Page-based list of more live rooms; loadLiveroomRecordList shares its response type.
     */
    public void loadLiveroomMoreList(int pageNumber, int pageSize, ResponseListener<LiveroomListResponse> listener) {
        RequestParams params = buildParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        NetworkClient<LiveroomListResponse> nc = new NetworkClient<LiveroomListResponse>(client, context);
        nc.get(buildUrl("teacher/liveroom/more/list"), params, LiveroomListResponse.class, listener);
    }

    /**
     * Page-based recording list, parsed as LiveroomListResponse.
     */
    public void loadLiveroomRecordList(int pageNumber, int pageSize, ResponseListener<LiveroomListResponse> listener) {
        RequestParams params = buildParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        NetworkClient<LiveroomListResponse> nc = new NetworkClient<LiveroomListResponse>(client, context);
        nc.get(buildUrl("teacher/liveroom/record/list"), params, LiveroomListResponse.class, listener);
    }

    /**
     * Full details of one live room.
     */
    public void loadLiveroomDetail(int id, ResponseListener<LiveroomDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<LiveroomDetailResponse> nc = new NetworkClient<LiveroomDetailResponse>(client, context);
        nc.get(buildUrl("teacher/liveroom/detail"), params, LiveroomDetailResponse.class, listener);
    }

    /**
     * Page-based live-room log list.
     */
    public void loadLiveroomLogList(int pageNumber, int pageSize, ResponseListener<LiveroomLogListResponse> listener) {
        RequestParams params = buildParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        NetworkClient<LiveroomLogListResponse> nc = new NetworkClient<LiveroomLogListResponse>(client, context);
        nc.get(buildUrl("teacher/liveroom/log/list"), params, LiveroomLogListResponse.class, listener);
    }

    /**
     * Details of one log entry.
     */
    public void loadLiveroomLogDetail(int id, ResponseListener<LiveroomLogDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<LiveroomLogDetailResponse> nc = new NetworkClient<LiveroomLogDetailResponse>(client, context);
        nc.get(buildUrl("teacher/liveroom/log/detail"), params, LiveroomLogDetailResponse.class, listener);
    }

    /**
     * Sends the same two keys as loadLiveroomClassStudents, to the log audience endpoint.
     */
    public void loadLogAudienceClassStudents(int liveroomId, int classId, ResponseListener<LogAudienceClassResponse> listener) {
        RequestParams params = buildParams();
        params.put("liveroomId", liveroomId);
        params.put("classId", classId);
        NetworkClient<LogAudienceClassResponse> nc = new NetworkClient<LogAudienceClassResponse>(client, context);
        nc.get(buildUrl("teacher/liveroom/log/audience/class/student"), params, LogAudienceClassResponse.class, listener);
    }

    /**
     * Posts only the common fields; the outcome is carried by the BaseResponse status.
     */
    public void checkCert(ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/cert/check"), params, BaseResponse.class, listener);
    }

    /**
     * GETs the certification agreement.
     */
    public void loadCertAgreement(ResponseListener<LiveAgreementResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<LiveAgreementResponse> nc = new NetworkClient<LiveAgreementResponse>(client, context);
        nc.get(buildUrl("teacher/cert/agreement"), params, LiveAgreementResponse.class, listener);
    }

    /**
     * Starts certification with the given scheme and returns LiveCertInitResponse.
     */
    public void initCert(String scheme, ResponseListener<LiveCertInitResponse> listener) {
        RequestParams params = buildParams();
        params.put("scheme", scheme);
        NetworkClient<LiveCertInitResponse> nc = new NetworkClient<LiveCertInitResponse>(client, context);
        nc.post(buildUrl("teacher/cert/init"), params, LiveCertInitResponse.class, listener);
    }

    /**
     * Posts bizNo to the confirm endpoint.
     */
    public void confirmCert(String bizNo, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("bizNo", bizNo);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/cert/confirm"), params, BaseResponse.class, listener);
    }

    /**
     * Page-based changelog list.
     */
    public void loadChangeLogList(int pageNumber, int pageSize, ResponseListener<ChangeLogListResponse> listener) {
        RequestParams params = buildParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        NetworkClient<ChangeLogListResponse> nc = new NetworkClient<ChangeLogListResponse>(client, context);
        nc.get(buildUrl("teacher/changelog/list"), params, ChangeLogListResponse.class, listener);
    }

    /**
     * One changelog by id.
     */
    public void loadChangelogDetail(int id, ResponseListener<ChangelogDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<ChangelogDetailResponse> nc = new NetworkClient<ChangelogDetailResponse>(client, context);
        nc.get(buildUrl("teacher/changelog/detail"), params, ChangelogDetailResponse.class, listener);
    }

    /**
     * GETs the event entrance data.
     */
    public void loadEventEntrance(ResponseListener<EntranceResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<EntranceResponse> nc = new NetworkClient<EntranceResponse>(client, context);
        nc.get(buildUrl("teacher/event/entrance"), params, EntranceResponse.class, listener);
    }

    /**
     * Page-based event list.
     */
    public void loadEventList(int pageNumber, int pageSize, ResponseListener<EventListResponse> listener) {
        RequestParams params = buildParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        NetworkClient<EventListResponse> nc = new NetworkClient<EventListResponse>(client, context);
        nc.get(buildUrl("teacher/event/list"), params, EventListResponse.class, listener);
    }

    /**
     * Event ids are longs in most of the event calls below.
     */
    public void loadEventDetail(long id, ResponseListener<EventDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<EventDetailResponse> nc = new NetworkClient<EventDetailResponse>(client, context);
        nc.get(buildUrl("teacher/event/detail"), params, EventDetailResponse.class, listener);
    }

    /**
     * Details of one task, by id.
     */
    public void loadEventTaskDetail(long id, ResponseListener<TeacherTaskDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<TeacherTaskDetailResponse> nc = new NetworkClient<TeacherTaskDetailResponse>(client, context);
        nc.get(buildUrl("teacher/event/task/detail"), params, TeacherTaskDetailResponse.class, listener);
    }

    /**
     * Paged classes of a task; the task id goes out as id.
     */
    public void loadEventTaskClassList(long id, int pageNumber, int pageSize, ResponseListener<TeacherTaskClassListResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        NetworkClient<TeacherTaskClassListResponse> nc = new NetworkClient<TeacherTaskClassListResponse>(client, context);
        nc.get(buildUrl("teacher/event/task/class/list"), params, TeacherTaskClassListResponse.class, listener);
    }

    /**
     * Students of one class for one task.
     */
    public void loadEventTaskClassStudents(long classId, long taskId, ResponseListener<TeacherTaskClassStudentListResponse> listener) {
        RequestParams params = buildParams();
        params.put("classId", classId);
        params.put("taskId", taskId);
        NetworkClient<TeacherTaskClassStudentListResponse> nc = new NetworkClient<TeacherTaskClassStudentListResponse>(client, context);
        nc.get(buildUrl("teacher/event/task/class/student/list"), params, TeacherTaskClassStudentListResponse.class, listener);
    }

    /**
     * Paged students of a task pool. The status and suggest-score filters are sent only when
     * non-null, so null leaves each filter off.
     */
    public void loadEventTaskPoolStudents(long taskId, int pageNumber, int pageSize, Byte studentHwStatus, Boolean hasStudentHwSuggestScore, ResponseListener<TeacherTaskClassStudentListResponse> listener) {
        RequestParams params = buildParams();
        params.put("taskId", taskId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        if (hasStudentHwSuggestScore != null) {
            params.put("hasStudentHwSuggestScore", hasStudentHwSuggestScore);
        }
        if (studentHwStatus != null) {
            params.put("studentHwStatus", studentHwStatus);
        }

        NetworkClient<TeacherTaskClassStudentListResponse> nc = new NetworkClient<TeacherTaskClassStudentListResponse>(client, context);
        nc.get(buildUrl("teacher/event/task/pool/student/list"), params, TeacherTaskClassStudentListResponse.class, listener);
    }

    /**
     * Sends a task reminder to one class.
     */
    public void remindEventTaskClass(long classId, long taskId, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("classId", classId);
        params.put("taskId", taskId);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/event/task/class/remind"), params, BaseResponse.class, listener);
    }

    /**
     * The sortById argument is sent under the key sortBy, and isFinished always goes out.
     */
    public void loadEventRank(long id, byte sortById, int pageSize, int pageNumber, boolean isFinished, ResponseListener<EventStudentTaskListResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        params.put("sortBy", sortById);
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
        params.put("isFinished", isFinished);
        NetworkClient<EventStudentTaskListResponse> nc = new NetworkClient<EventStudentTaskListResponse>(client, context);
        nc.get(buildUrl("teacher/event/rank"), params, EventStudentTaskListResponse.class, listener);
    }

    /**
     * eventId is sent under the key id.
     */
    public void loadEventShareInfo(long eventId, ResponseListener<ShareInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", eventId);
        NetworkClient<ShareInfoResponse> nc = new NetworkClient<ShareInfoResponse>(client, context);
        nc.get(buildUrl("teacher/event/share/info"), params, ShareInfoResponse.class, listener);
    }


    /**
     * The event id here is an int, sent as id, unlike the long ids in the other event calls.
     */
    public void loadVAppConfig(int eventId, ResponseListener<VAppConfigResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", eventId);
        NetworkClient<VAppConfigResponse> nc = new NetworkClient<VAppConfigResponse>(client, context);
        nc.get(buildUrl("teacher/vapp/config"), params, VAppConfigResponse.class, listener);
    }

    /**
     * Updates one topic and its questions in a single POST. imgName is sent only when the image
     * path changed, and the new path must then be a key in mediaFileDataHashMap. questionList
     * holds the added, then the updated, then the deleted questions, told apart by isDeleted and
     * by whether id is present. All three lists must be non-null.
     */
    public void updateTopicDetail(Topic oldTopic, Topic newTopic, ArrayList<Question> addedQuestionList,
                                         ArrayList<Question> updatedQuestionList, ArrayList<Question> deletedQuestionList,
                                         HashMap<String, MediaFileData> mediaFileDataHashMap, ResponseListener<TopicDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("foreignTitle", newTopic.foreignTitle);
        if (!StringUtils.equals(newTopic.localImagePath, oldTopic.localImagePath)) {

            MediaFileData image = mediaFileDataHashMap.get(newTopic.localImagePath);
            params.put("imgName", image.fileName);
        }
        params.put("id", newTopic.id);

        JSONArray questionList = new JSONArray();
        try {
            // Added questions carry no id and take topicId from newTopic. Their audio path must be
            // a key in the map; otherwise get returns null, and the NullPointerException leaves
            // this method, since it catches only JSONException.
            for (int j = 0; j < addedQuestionList.size(); j++) {
                Question question = addedQuestionList.get(j);
                JSONObject object = new JSONObject();
                object.put("answerType", 1);
                MediaFileData mediaFileDataQuest = mediaFileDataHashMap.get(question.localAudioPath);
                object.put("audioName", mediaFileDataQuest.fileName);
                object.put("foreignText", question.foreignText);
                object.put("nativeText", question.nativeText);
                object.put("type", 1);
                object.put("isDeleted", false);
                object.put("topicId", newTopic.id);
                questionList.put(object);
            }
            // Updated questions send audioName only when their audio path is a key in the map;
            // otherwise the key is left out.
            for (int j = 0; j < updatedQuestionList.size(); j++) {
                Question question = updatedQuestionList.get(j);
                JSONObject object = new JSONObject();
                object.put("answerType", 1);
                if (mediaFileDataHashMap.containsKey(question.localAudioPath)) {
                    MediaFileData mediaFileDataQuest = mediaFileDataHashMap.get(question.localAudioPath);
                    object.put("audioName", mediaFileDataQuest.fileName);
                }
                object.put("foreignText", question.foreignText);
                object.put("nativeText", question.nativeText);
                object.put("type", 1);
                object.put("isDeleted", false);
                object.put("id", question.id);
                object.put("topicId", question.topicId);
                questionList.put(object);
            }
            // Deleted questions keep id, topicId and texts, carry no audioName, and set isDeleted
            // to true. One added, two updated and one deleted question give four entries, and only
            // the last is marked deleted.
            for (int j = 0; j < deletedQuestionList.size(); j++) {
                Question question = deletedQuestionList.get(j);
                JSONObject object = new JSONObject();
                object.put("answerType", 1);
                object.put("foreignText", question.foreignText);
                object.put("nativeText", question.nativeText);
                object.put("type", 1);
                object.put("isDeleted", true);
                object.put("id", question.id);
                object.put("topicId", question.topicId);

                questionList.put(object);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One try wraps all three loops, so a JSONException stops the remaining questions, while
        // the entries added before it are still sent.
        params.put("questionList", questionList);

        NetworkClient<TopicDetailResponse> nc = new NetworkClient<TopicDetailResponse>(client, context);
        nc.post(buildUrl("teacher/book/lesson/topic/update"), params, TopicDetailResponse.class, listener);
    }


    /**
     * Creates several topics in one POST with the same per-topic JSON as the topicList in
     * publishCustomReadHw. imgName appears only for topics with a local image, the type values are
     * fixed, and each question gets one object. Every image path used and every question's audio
     * path must be a key in mediaFileDataHashMap.
     */
    public void createTopicsBatch(List<Topic> topics, HashMap<String, MediaFileData> mediaFileDataHashMap,
                                         ResponseListener<BaseResponse> listener) {
        JSONArray topicList = new JSONArray();
        for (int i = 0; i < topics.size(); i++) {
            Topic topic = topics.get(i);
            JSONObject topicObj = new JSONObject();
            // A JSONException drops only the current topic. A missing map entry causes a
            // NullPointerException, which this catch does not take.
            try {
                topicObj.put("foreignTitle", topic.foreignTitle);
                if (StringUtils.isNotEmpty(topic.localImagePath)) {
                    MediaFileData image = mediaFileDataHashMap.get(topic.localImagePath);
                    topicObj.put("imgName", image.fileName);
                }
                topicObj.put("lessonId", topic.lessonId);
                topicObj.put("type", 1);
                JSONArray questionList = new JSONArray();
                ArrayList<Question> questions = topic.questions;
                if (questions != null && questions.size() > 0) {
                    for (int j = 0; j < questions.size(); j++) {
                        Question question = questions.get(j);
                        JSONObject object = new JSONObject();
                        object.put("answerType", 1);
                        MediaFileData mediaFileDataQuest = mediaFileDataHashMap.get(question.localAudioPath);
                        object.put("audioName", mediaFileDataQuest.fileName);
                        object.put("foreignText", question.foreignText);
                        object.put("nativeText", question.nativeText);
                        object.put("type", 1);

                        questionList.put(object);
                    }
                }
                topicObj.put("questionList", questionList);
                topicList.put(topicObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestParams params = buildParams();
        params.put("topicList", topicList);

        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/book/lesson/topic/create/batch"), params, BaseResponse.class, listener);
    }

    /**
     * Creates a lesson in a book from an info string and returns its id.
     */
    public void createBookLesson(int bookId, String info, ResponseListener<IdResponse> listener) {
        RequestParams params = buildParams();
        params.put("bookId", bookId);
        params.put("info", info);
        NetworkClient<IdResponse> nc = new NetworkClient<IdResponse>(client, context);
        nc.post(buildUrl("teacher/book/lesson/create"), params, IdResponse.class, listener);
    }

    /**
     * Replaces a lesson's info string.
     */
    public void updateBookLesson(int id, String info, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        params.put("info", info);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/book/lesson/update"), params, BaseResponse.class, listener);
    }

    /**
     * Posts the source text to the translate endpoint.
     */
    public void translate(String source, ResponseListener<TranslateResponse> listener) {
        RequestParams params = buildParams();
        params.put("source", source);
        NetworkClient<TranslateResponse> nc = new NetworkClient<TranslateResponse>(client, context);
        nc.post(buildUrl("teacher/translate"), params, TranslateResponse.class, listener);
    }

    /**
     * GETs the speech recognizer token.
     */
    public void loadAliyunRecognizeToken(ResponseListener<AliyunRecognizeTokenResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<AliyunRecognizeTokenResponse> nc = new NetworkClient<AliyunRecognizeTokenResponse>(client, context);
        nc.get(buildUrl("teacher/speech_recognizer/token"), params, AliyunRecognizeTokenResponse.class, listener);
    }

    /**
     * GETs the v2 entrance data for homework publishing.
     */
    public void loadHwPublishEntranceV2(ResponseListener<HwPublishEntranceV2Response> listener) {
        RequestParams params = buildParams();
        NetworkClient<HwPublishEntranceV2Response> nc = new NetworkClient<HwPublishEntranceV2Response>(client, context);
        nc.get(buildUrl("teacher/hw/publish/entrance/v2"), params, HwPublishEntranceV2Response.class, listener);
    }

    /**
     * The material bank comes back as a BookDetailResponse, the same type as a single book.
     */
    public void loadMaterialBank(ResponseListener<BookDetailResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<BookDetailResponse> nc = new NetworkClient<BookDetailResponse>(client, context);
        nc.get(buildUrl("teacher/book/material_bank"), params, BookDetailResponse.class, listener);
    }

    /**
     * Material-bank organizations, parsed as a book list.
     */
    public void loadMaterialBankOrgList(ResponseListener<BookListResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<BookListResponse> nc = new NetworkClient<BookListResponse>(client, context);
        nc.get(buildUrl("teacher/book/material_bank/org/list"), params, BookListResponse.class, listener);
    }

    /**
     * One material-bank book by id.
     */
    public void loadMaterialBankBookInfo(int id, ResponseListener<BookDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<BookDetailResponse> nc = new NetworkClient<BookDetailResponse>(client, context);
        nc.get(buildUrl("teacher/book/material_bank/book/info"), params, BookDetailResponse.class, listener);
    }

    /**
     * lessonId is sent under the key id, together with the page fields.
     */
    public void loadTopicList(int lessonId, int pageNumber, int pageSize, ResponseListener<TopicListResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", lessonId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        NetworkClient<TopicListResponse> nc = new NetworkClient<TopicListResponse>(client, context);
        nc.get(buildUrl("teacher/book/lesson/topic/list"), params, TopicListResponse.class, listener);
    }

    /**
     * One topic's details, in the same TopicDetailResponse that updateTopicDetail returns.
     */
    public void loadTopicDetail(int topicId, ResponseListener<TopicDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", topicId);
        NetworkClient<TopicDetailResponse> nc = new NetworkClient<TopicDetailResponse>(client, context);
        nc.get(buildUrl("teacher/book/lesson/topic/detail"), params, TopicDetailResponse.class, listener);
    }

    /**
     * Deletes one lesson by id.
     */
    public void deleteBookLesson(int id, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", id);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/book/lesson/delete"), params, BaseResponse.class, listener);
    }

    /**
     * Deletes several topics; the ids go as one JSON array.
     */
    public void deleteTopicsBatch(List<Integer> ids, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("ids", new JSONArray(ids));
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/book/lesson/topic/delete/batch"), params, BaseResponse.class, listener);
    }

    /**
     * From here the interact_class_service paths share the API base URL and the common fields;
     * only the path prefix differs.
     */
    public void loadClassroomEntranceStatus(ResponseListener<ClassroomEntranceStatusResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<ClassroomEntranceStatusResponse> nc = new NetworkClient<ClassroomEntranceStatusResponse>(client, context);
        nc.get(buildUrl("interact_class_service/teacher/classroom/entrance/status"), params, ClassroomEntranceStatusResponse.class, listener);
    }

    /**
     * Page-based classroom list.
     */
    public void loadClassroomList(int pageNumber, int pageSize, ResponseListener<ClassroomListResponse> listener) {
        RequestParams params = buildParams();
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
        NetworkClient<ClassroomListResponse> nc = new NetworkClient<ClassroomListResponse>(client, context);
        nc.get(buildUrl("interact_class_service/teacher/classroom/list"), params, ClassroomListResponse.class, listener);
    }

    /**
     * The resolution map is read from the classroom config endpoint.
     */
    public void loadVideoResolutionMap(ResponseListener<VideoResolutionMapResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<VideoResolutionMapResponse> nc = new NetworkClient<VideoResolutionMapResponse>(client, context);
        nc.get(buildUrl("interact_class_service/teacher/classroom/config/map"), params, VideoResolutionMapResponse.class, listener);
    }

    /**
     * Classroom ids are longs in these calls and are sent as id.
     */
    public void loadClassroomDetail(long classroomId, ResponseListener<ClassroomDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", classroomId);
        NetworkClient<ClassroomDetailResponse> nc = new NetworkClient<ClassroomDetailResponse>(client, context);
        nc.get(buildUrl("interact_class_service/teacher/classroom/detail"), params, ClassroomDetailResponse.class, listener);
    }

    /**
     * Opens a classroom; only the status comes back.
     */
    public void openClassroom(long classroomId, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", classroomId);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("interact_class_service/teacher/classroom/open"), params, BaseResponse.class, listener);
    }

    /**
     * IM login info scoped to one classroom.
     */
    public void loadClassroomLoginInfo(long classroomId, ResponseListener<IMLoginInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", classroomId);
        NetworkClient<IMLoginInfoResponse> nc = new NetworkClient<IMLoginInfoResponse>(client, context);
        nc.get(buildUrl("interact_class_service/teacher/classroom/login/info"), params, IMLoginInfoResponse.class, listener);
    }

    /**
     * Page-based PPT list for classrooms.
     */
    public void loadPptList(int pageNumber, int pageSize, ResponseListener<LivePPTListResponse> listener) {
        RequestParams params = buildParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        NetworkClient<LivePPTListResponse> nc = new NetworkClient<LivePPTListResponse>(client, context);
        nc.get(buildUrl("interact_class_service/teacher/classroom/ppt/list"), params, LivePPTListResponse.class, listener);
    }

    /**
     * GETs the default values for a new classroom.
     */
    public void loadClassroomDefaultInfo(ResponseListener<ClassDefaultInfoResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<ClassDefaultInfoResponse> nc = new NetworkClient<ClassDefaultInfoResponse>(client, context);
        nc.get(buildUrl("interact_class_service/teacher/classroom/default/info"), params, ClassDefaultInfoResponse.class, listener);
    }

    /**
     * isOpenRecord is sent as enableRecord, and studentIds only when the list is non-empty. Start
     * and stop times are longs whose unit this method does not fix.
     */
    public void createClassroom(String title, String coverUrl, String coverName, long estimateStartTime, long estimateStopTime,
                                List<Integer> studentList, boolean isOpenRecord, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("title", title);
        params.put("coverUrl", coverUrl);
        params.put("coverName", coverName);
        params.put("estimateStartTime", estimateStartTime);
        params.put("estimateStopTime", estimateStopTime);
        params.put("enableRecord", isOpenRecord);
        if (studentList !=null && studentList.size() > 0) {
            params.put("studentIds", new JSONArray(studentList));
        }
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("interact_class_service/teacher/classroom/create"), params, BaseResponse.class, listener);
    }

    /**
     * Closes a classroom by id.
     */
    public void closeClassroom(long classroomId, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", classroomId);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("interact_class_service/teacher/classroom/close"), params, BaseResponse.class, listener);
    }

    /**
     * The message-service paths, like the interact_class_service ones, hang off the API base.
     */
    public void loadMessageList(int pageNumber, int pageSize, ResponseListener<MessageListResponse> listener) {
        RequestParams params = buildParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        NetworkClient<MessageListResponse> nc = new NetworkClient<MessageListResponse>(client, context);
        nc.get(buildUrl("message-service/teacher/message/list"), params, MessageListResponse.class, listener);
    }

    /**
     * Marks one message as read.
     */
    public void markMessageRead(long messageId, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", messageId);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("message-service/teacher/message/read"), params, BaseResponse.class, listener);
    }

    /**
     * Creates a quiz in a classroom. Options and solutions each go as one JSON array in list
     * order, without null checks.
     */
    public void createQuiz(long classroomId, List<String> optionList, List<String> solutionList, ResponseListener<IdResponse> listener) {
        RequestParams params = buildParams();
        params.put("classroomId", classroomId);
        params.put("options", new JSONArray(optionList));
        params.put("solutions", new JSONArray(solutionList));
        NetworkClient<IdResponse> nc = new NetworkClient<IdResponse>(client, context);
        nc.post(buildUrl("interact_class_service/teacher/quiz/create"), params, IdResponse.class, listener);
    }

    /**
     * Quiz details by id.
     */
    public void loadQuizDetail(long quizId, ResponseListener<QuizDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", quizId);
        NetworkClient<QuizDetailResponse> nc = new NetworkClient<QuizDetailResponse>(client, context);
        nc.get(buildUrl("interact_class_service/teacher/quiz/detail"), params, QuizDetailResponse.class, listener);
    }

    /**
     * Ends a quiz by id.
     */
    public void finishQuiz(long quizId, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", quizId);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("interact_class_service/teacher/quiz/finish"), params, BaseResponse.class, listener);
    }

    /**
     * Play info for a classroom recording; recordId goes out as id.
     */
    public void loadClassroomVideoPlayInfo(long recordId, ResponseListener<ClassroomVideoPlayInfoResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", recordId);
        NetworkClient<ClassroomVideoPlayInfoResponse> nc = new NetworkClient<ClassroomVideoPlayInfoResponse>(client, context);
        nc.get(buildUrl("interact_class_service/teacher/classroom/record/video/play/info"), params, ClassroomVideoPlayInfoResponse.class, listener);
    }

    /**
     * The keyword is left out when null or empty, as commons-lang isNotEmpty decides. A blank
     * string such as " " is still sent.
     */
    public void searchBooks(String keyword, int pageSize, int pageNumber, ResponseListener<BookListResponse> listener) {
        RequestParams params = buildParams();
        if (StringUtils.isNotEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
        NetworkClient<BookListResponse> nc = new NetworkClient<BookListResponse>(client, context);
        nc.get(buildUrl("teacher/book/search"), params, BookListResponse.class, listener);
    }

    /**
     * Posts a book id to the add endpoint.
     */
    public void addBook(int bookId, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("id", bookId);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/book/add"), params, BaseResponse.class, listener);
    }

    /**
     * bookId is always sent; lessonIds only when StorageUtils.isListEmpty reports the list as
     * having entries.
     */
    public void addBookLessons(int bookId, List<Integer> lessonIds, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("bookId", bookId);
        if (!StorageUtils.isListEmpty(lessonIds)) {
            params.put("lessonIds", new JSONArray(lessonIds));
        }
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/book/lesson/add"), params, BaseResponse.class, listener);
    }

    /**
     * Creates a book from a type and an info string and returns its details.
     */
    public void createBook(byte type, String info, ResponseListener<BookDetailResponse> listener) {
        RequestParams params = buildParams();
        params.put("type", type);
        params.put("info", info);
        NetworkClient<BookDetailResponse> nc = new NetworkClient<BookDetailResponse>(client, context);
        nc.post(buildUrl("teacher/book/create"), params, BookDetailResponse.class, listener);
    }

    /**
     * The search text is sent as info, not keyword. pageNumber and startIndex are each optional,
     * so a caller can page by either one.
     */
    public void loadQuestionBank(String keyword, int pageSize, Integer pageNumber, Integer startIndex, ResponseListener<BookListResponse> listener) {
        RequestParams params = buildParams();
        if (StringUtils.isNotEmpty(keyword)) {
            params.put("info", keyword);
        }
        params.put("pageSize", pageSize);
        if (pageNumber != null) {
            params.put("pageNumber", pageNumber);
        }
        if (startIndex != null) {
            params.put("startIndex", startIndex);
        }
        NetworkClient<BookListResponse> nc = new NetworkClient<BookListResponse>(client, context);
        nc.get(buildUrl("teacher/book/question_bank"), params, BookListResponse.class, listener);
    }

    /**
     * The ids go under bookIds as one JSON array that keeps the list order.
     */
    public void sortBooks(List<Integer> ids, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("bookIds", new JSONArray(ids));
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/book/sort"), params, BaseResponse.class, listener);
    }

    /**
     * Deletes several books in one call.
     */
    public void deleteBooks(List<Integer> ids, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("ids", new JSONArray(ids));
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/book/delete"), params, BaseResponse.class, listener);
    }

    /**
     * type is an int here, while createBook takes a byte.
     */
    public void updateBook(int bookId, String info, int type, ResponseListener<BaseResponse> listener) {
        RequestParams params = buildParams();
        params.put("info", info);
        params.put("type", type);
        params.put("id", bookId);
        NetworkClient<BaseResponse> nc = new NetworkClient<BaseResponse>(client, context);
        nc.post(buildUrl("teacher/book/update"), params, BaseResponse.class, listener);
    }

    /**
     * The stat2 paths for the log token and log tag sit on the same API base.
     */
    public void loadAliyunLogToken( ResponseListener<AliyunLogTokenResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<AliyunLogTokenResponse> nc = new NetworkClient<AliyunLogTokenResponse>(client, context);
        nc.get(buildUrl("stat2/teacher/log/token"), params, AliyunLogTokenResponse.class, listener);
    }

    public void loadAliyunLogTag(ResponseListener<AliyunLogTagResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<AliyunLogTagResponse> nc = new NetworkClient<AliyunLogTagResponse>(client, context);
        nc.get(buildUrl("stat2/teacher/log/tag"), params, AliyunLogTagResponse.class, listener);
    }

    /**
     * GETs the badge list.
     */
    public void loadBadgeList( ResponseListener<BadgeListResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<BadgeListResponse> nc = new NetworkClient<BadgeListResponse>(client, context);
        nc.get(buildUrl("teacher/badge/list"), params, BadgeListResponse.class, listener);
    }

    /**
     * GETs the unread message count.
     */
    public void loadUnreadMessageCount(ResponseListener<MessageCountResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<MessageCountResponse> nc = new NetworkClient<MessageCountResponse>(client, context);
        nc.get(buildUrl("message-service/teacher/message/unread/count"), params, MessageCountResponse.class, listener);
    }

    /**
     * GETs the count of exercises not yet judged.
     */
    public void loadExerciseUnjudgedCount(ResponseListener<ExerciseUnjudgedCountResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<ExerciseUnjudgedCountResponse> nc = new NetworkClient<ExerciseUnjudgedCountResponse>(client, context);
        nc.get(buildUrl("teacher/student/hw/exercise/unjudged/count"), params, ExerciseUnjudgedCountResponse.class, listener);
    }

    /**
     * fromTime is sent unchanged; this method does not fix its unit.
     */
    public void loadNewEventCount(long fromTime, ResponseListener<EventNewCountResponse> listener) {
        RequestParams params = buildParams();
        params.put("fromTime", fromTime);
        NetworkClient<EventNewCountResponse> nc = new NetworkClient<EventNewCountResponse>(client, context);
        nc.get(buildUrl("teacher/event/list/new/count"), params, EventNewCountResponse.class, listener);
    }

    /**
     * The ifly and chivox error-code maps are fetched the same way, from two endpoints with no
     * extra fields.
     */
    public void loadIflyErrorCodeMap(ResponseListener<IflyErrorCodeMapResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<IflyErrorCodeMapResponse> nc = new NetworkClient<IflyErrorCodeMapResponse>(client, context);
        nc.get(buildUrl("teacher/ifly/error_code_map"), params, IflyErrorCodeMapResponse.class, listener);
    }

    public void loadChivoxErrorCodeMap(ResponseListener<ChivoxErrorCodeMapResponse> listener) {
        RequestParams params = buildParams();
        NetworkClient<ChivoxErrorCodeMapResponse> nc = new NetworkClient<ChivoxErrorCodeMapResponse>(client, context);
        nc.get(buildUrl("teacher/chivox/error_code_map"), params, ChivoxErrorCodeMapResponse.class, listener);
    }

    /**
     * Installs a cached update or starts downloading it; a non-hierarchical URI does nothing. The
     * version query parameter, or an empty string, names the file app_teacher_<version>.apk in the
     * app's external Downloads folder. A link ending in ?version=3.2.0 gives
     * app_teacher_3.2.0.apk, and no version gives app_teacher_.apk. The cache check compares by
     * file name only.
     */
    public void downloadAndInstallUpdate(UpdateCheckResponse updateCheckResponse) {
        Uri downloadAddress = Uri.parse(updateCheckResponse.downloadAddress);
        if (downloadAddress.isHierarchical()) {
            String version = "";
            if (downloadAddress.getQueryParameterNames().contains("version")) {
                version = downloadAddress.getQueryParameter("version");
            }
            String apkName = "app_teacher_" + version + ".apk";
            File apkCacheFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
            if (FileUtils.isFileExists(apkCacheFile)) {
                // The apk was already downloaded: install it directly
                Intent intent = new Intent();
                // Needed because context need not be an Activity, and Android requires this flag
                // to start an activity from any other context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);

                // From Android N on, a file URI cannot be handed to another app, so file2Uri
                // yields a content URI. The grant flags let the installer open it.
                Uri apkFileUri = UriUtils.file2Uri(apkCacheFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                intent.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            } else {
                // DownloadManager runs the download outside this object, shows a notification
                // while it runs, and does not allow roaming.
                DownloadManager.Request request = new DownloadManager.Request(downloadAddress);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                request.setTitle("下载");
                request.setDescription("正在更新...");
                request.setAllowedOverRoaming(false);
                // The destination is the same file the cache check above looks for, so a call
                // after a finished download installs the file instead of downloading it again.
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkName);
                DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                long downloadId = dManager.enqueue(request);
                // The download id and version are stored in settings so they outlive this object;
                // this method does not wait for the download.
                GlobalSettings.saveUpdateDownloadId(context, downloadId);
                StorageUtils.putString(context, "com_tiantian_teacher", "UPDATE_DOWNLOAD_VERSION", version);
            }
        }
    }

    /**
     * Shows only the first error; a null or empty list shows nothing.
     */
    public void handleErrorList(List<BaseException> errors, Throwable throwable){
        if(errors != null && !errors.isEmpty()){
            showErrorToast(errors.get(0), throwable);
        }
    }

    /**
     * Shows the toast for a single error through showErrorToast.
     */
    public void handleError(BaseException exception, Throwable throwable) {
        showErrorToast(exception, throwable);
    }

    /**
     * Sorts codes into three bands around NETWORK_STATUS_EEROR.code. Below it, the no-connection
     * and download errors show their own message and other codes show a fixed network message.
     * From it up to 999 above it, a fixed server-problem message is shown. From 1000 above it, the
     * server's message is shown, and codes 100002 or 100203 also clear the cached login with
     * onLogin(null) and open the SMS login screen.
     */
    public void showErrorToast(BaseException exception, Throwable throwable){
        if(exception.code < NetworkErrorCode.NETWORK_STATUS_EEROR.code){
            if(exception.code == NetworkErrorCode.NETWORK_NO_CONNECTION.code){
                ToastUtil.showShort(exception.message);
            }else if(exception.code == NetworkErrorCode.NETWORK_DOWNLOAD_ERROR.code){
                ToastUtil.showShort(exception.message);
            }else{
                ToastUtil.showShort("当前网络不给力，请稍后再试");
            }
        }else if(exception.code < NetworkErrorCode.NETWORK_STATUS_EEROR.code + 1000){
            ToastUtil.showShort("服务器出了点问题，请稍后再试");
        }else{
            // In the top band a null message falls back to a fixed text, and the login is not
            // reset.
            if(exception != null && exception.message != null){
                ToastUtil.showShort(exception.message);
                if (exception.code == 100002 || exception.code == 100203) {
                    TeacherManager.getCachedInstance().onLogin((LoginResponse) null);
                    LoginSmsCodeActivity.start(context);
                }
            } else {
                ToastUtil.showShort("当前网络不太给力，请稍后再试");
            }
        }
    }

    /**
     * Uses the same bands as showErrorToast, with three differences. A download error gets the
     * fixed network message, the top band never resets the login, and one exact server message is
     * replaced by a different fixed message.
     */
    public void showSmsErrorToast(BaseException exception, Throwable throwable){
        if(exception.code < NetworkErrorCode.NETWORK_STATUS_EEROR.code){
            if (exception.code == NetworkErrorCode.NETWORK_NO_CONNECTION.code) {
                ToastUtil.showShort(exception.message);
            } else {
                ToastUtil.showShort("当前网络不太给力，请稍后再试");
            }
        }else if(exception.code < NetworkErrorCode.NETWORK_STATUS_EEROR.code + 1000){
            ToastUtil.showShort("服务器出了点问题，请稍后再试");
        }else{
            if (exception != null && exception.message != null) {
                if(exception.message.equals("发送短信失败2请求参数格式错误")){
                    ToastUtil.showShort("请输入正确的手机号");
                }else{
                    ToastUtil.showShort(exception.message);
                }
            } else {
                ToastUtil.showShort("当前网络不太给力，请稍后再试");
            }
        }
    }

    /**
     * Cancels the shared async client's requests with mayInterruptIfRunning set to true; requests
     * on altClient and work in the batch-upload pool are not touched.
     */
    public void cancelRequests() {
        this.client.cancelAllRequests(true);
    }

    /**
     * Each call makes a new RequestParams, so fields set for one request do not carry into
     * another. The token is read from TeacherManager on every call and reflects the login at that
     * moment, unlike the headers. When there is no token, as before login, the field is left out.
     */
    private RequestParams buildParams() {
        RequestParams params = new RequestParams();
        if (customConfigId != null) {
            params.put("customConfigId", customConfigId);
        }
        String token = TeacherManager.getCachedInstance().getToken();
        if (token != null) {
            params.put("token", token);
        }
        return params;
    }

    /**
     * Joins the base URL from GlobalSettings, read on every call, and the path with nothing
     * between them. No path in this class starts with a slash, so the base is expected to end with
     * one, giving base + teacher/info.
     */
    private String buildUrl(String url) {
        return GlobalSettings.getApiBaseUrl(context) + url;
    }

    /**
     * Same joining on the web base URL; buildStudentStatUrl is its only caller.
     */
    private String buildAltUrl(String url) {
        return GlobalSettings.getWebBaseUrl(context) + url;
    }
}
