/*
 * Receives the speech-evaluation SDK's callbacks for one IflyEvaluator and turns them into that
 * evaluator's own result, failure and begin callbacks, while keeping its shared fields up to date.
 * A final result is parsed by the evaluator, wrapped as a RecordEvalResult and handed to a
 * ConvertRunnable on a background pool. An error is reported upstream and then mapped to a
 * user-facing message and type through an error-code JSON map, read from storage or taken from a
 * built-in copy. The listener holds no state of its own: the volume, the evaluating flag, the
 * context, the callback and the evaluated text all live on the evaluator.
 */
package com.zalbevia.teacher.manager;

import android.os.Bundle;

import com.blankj.utilcode.util.ThreadUtils;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevia.teacher.response.IflyErrorCodeMapResponse;
import com.zalbevia.teacher.response.vo.GeneralEvalResult;
import com.zalbevia.teacher.response.vo.IflyHandleOption;
import com.zalbevia.teacher.response.vo.KdxfEvalResult;
import com.zalbevia.teacher.response.vo.RecordEvalError;
import com.zalbevia.teacher.response.vo.RecordEvalResult;
import com.zalbevia.util.StorageUtils;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * desc   : 远程评测回调
 */
 class IflyEvaluatorListener implements EvaluatorListener {

    /**
     * Owning evaluator, fixed at construction. Every callback reads or writes its fields, so its
     * context and evalCallback must be set before the SDK starts calling back.
     */
    final IflyEvaluator evaluator;

    /**
     * One listener is bound to exactly one evaluator; nothing here rebinds it.
     */
    IflyEvaluatorListener(IflyEvaluator mC){
        this.evaluator = mC;
    }

    /**
     * Partial results (isLast false) are ignored entirely, so only the final chunk's string is
     * parsed, scored and delivered.
     */
    @Override
    public void onResult(EvaluatorResult result, boolean isLast) {

        if (isLast) {
            TCAgent.onEvent(evaluator.context, "eval_success_ifly");
            // Clears the level reported by onVolumeChanged, so a stale volume is not left showing
            // once scoring has arrived.
            evaluator.volume = 0;
            // parseResult belongs to the evaluator. Its sentence score, word scores, rejection
            // flag and rejection text are copied into a GeneralEvalResult tagged with source byte
            // 2.
            KdxfEvalResult kdxfEvalResult = evaluator.parseResult(result.getResultString());
            final RecordEvalResult recordEvalResult = new RecordEvalResult((byte)2, new GeneralEvalResult(kdxfEvalResult.sentenceScore,
                            kdxfEvalResult.wordScores,
                            kdxfEvalResult.isRejected,
                            kdxfEvalResult.rejectText));
            // ThreadUtils' single pool runs tasks one at a time off the SDK callback thread, so
            // each result is converted in arrival order. The ConvertRunnable gets this listener as
            // well as the result.
            ThreadUtils.getSinglePool().execute(new ConvertRunnable(this, recordEvalResult));
        }
    }

    /**
     * Every path through this method ends in exactly one evalCallback.onFailure call, with either
     * a mapped message or a generic one.
     */
    @Override
    public void onError(SpeechError error) {
        // Cleared first, so the evaluator counts as idle even if the lookups below throw.
        evaluator.evaluating = false;
        if(error != null){
            // Sends the raw SDK code, its description and the evaluated text through
            // HomeworkRequestManager before any mapping happens.
            HomeworkRequestManager.getInstance().startUpload((byte)2, error.getErrorCode(),error.getErrorDescription(), evaluator.evaluatorText);
            int errorcode = error.getErrorCode();
            // Fallback error used when no mapping applies. It carries source 2, type 2 and the
            // generic text followed by the SDK's own description.
            RecordEvalError recordEvalError = new RecordEvalError((byte)2, (byte)2, "未知错误\n" + error.getErrorDescription());
            String errorCodeMapJson = "";
            // A map stored under this preference group and key takes precedence over the built-in
            // one, so the messages can be replaced without changing this code.
            errorCodeMapJson = StorageUtils.getString(evaluator.context,"com_tiantian_teacher","IFLY_ERROR_CODE_MAP");
            // With nothing stored, the embedded JSON is used. It has the same shape the parser
            // expects: an errorCodeMap object keyed by code, each entry holding a message and a
            // numeric type.
            if(StringUtils.isEmpty(errorCodeMapJson)){
                errorCodeMapJson = "{\"errorCodeMap\":{\"10101\":{\"message\":\"语音评测系统加载异常，请重新录音\",\"type\":1},\"10102\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10103\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10104\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10105\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10106\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10107\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10108\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10109\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10110\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10111\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10112\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10113\":{\"message\":\"语音评测系统加载异常，请重新录音\",\"type\":1},\"10114\":{\"message\":\"语音评测系统加载异常，请重新录音\",\"type\":1},\"10116\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10117\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10118\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"10119\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10122\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10129\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10130\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"10131\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"10201\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10202\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10204\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10205\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10212\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10214\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10221\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10222\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10223\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10224\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10225\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10226\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10301\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"10602\":{\"message\":\"当前句子格式有误，暂不支持评分，请使用普通录音完成练习\",\"type\":2},\"10702\":{\"message\":\"当前句子格式有误，暂不支持评分，请使用普通录音完成练习\",\"type\":2},\"10703\":{\"message\":\"当前句子格式有误，暂不支持评分，请使用普通录音完成练习\",\"type\":2},\"11401\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"11404\":{\"message\":\"当前句子格式有误，暂不支持评分，请使用普通录音完成练习\",\"type\":2},\"11407\":{\"message\":\"当前句子格式有误，暂不支持评分，请使用普通录音完成练习\",\"type\":2},\"11408\":{\"message\":\"当前句子格式有误，暂不支持评分，请使用普通录音完成练习\",\"type\":2},\"11602\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"11603\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"11604\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"11605\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"11606\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"11607\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"11608\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"12400\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"12401\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"12402\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"12403\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"12500\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"12501\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"12502\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"12503\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"12504\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"12505\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"14001\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"14002\":{\"message\":\"当前句子格式有误，暂不支持评分，请使用普通录音完成练习\",\"type\":2},\"14003\":{\"message\":\"当前句子格式有误，暂不支持评分，请使用普通录音完成练习\",\"type\":2},\"16001\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"16003\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"16004\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"16005\":{\"message\":\"语音评测系统加载异常，请重新录音\",\"type\":1},\"20001\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"20002\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"20003\":{\"message\":\"当前网络不给力，请确保网络畅通后重新录音\",\"type\":1},\"20004\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"20005\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"20006\":{\"message\":\"请打开录音权限\",\"type\":2},\"20009\":{\"message\":\"当前句子格式有误，暂不支持评分，请使用普通录音完成练习\",\"type\":2},\"20011\":{\"message\":\"语音评测系统加载异常，请重新录音\",\"type\":1},\"20012\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"20014\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"20015\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"20017\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"20021\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"21001\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"21002\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"21003\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"21004\":{\"message\":\"语音评测系统加载异常，请重新录音\",\"type\":1},\"21005\":{\"message\":\"语音评测系统加载异常，请重新录音\",\"type\":1},\"23003\":{\"message\":\"语音评测系统加载异常，请重新录音\",\"type\":1},\"23004\":{\"message\":\"语音评测系统加载异常，请重新录音\",\"type\":1},\"23106\":{\"message\":\"语音评测系统加载异常，请重新录音\",\"type\":1},\"23108\":{\"message\":\"语音评测系统加载异常，请重新录音\",\"type\":1},\"23109\":{\"message\":\"系统暂不支持语音评测，请使用普通录音\",\"type\":2},\"28673\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"28674\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"28675\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"28676\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"28678\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"28680\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"28681\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"28682\":{\"message\":\"当前句子格式有误，暂不支持评分，请使用普通录音完成练习\",\"type\":2},\"28687\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"28689\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"28690\":{\"message\":\"小乐不知道你在说什么，请重新录音\",\"type\":1},\"28693\":{\"message\":\"当前句子格式有误，暂不支持评分，请使用普通录音完成练习\",\"type\":2},\"28694\":{\"message\":\"当前句子格式有误，暂不支持评分，请使用普通录音完成练习\",\"type\":2}}}";
            }
            if(StringUtils.isNotEmpty(errorCodeMapJson)){
                // Parsed into IflyErrorCodeMapResponse; only its errorCodeMap field is consulted
                // below.
                IflyErrorCodeMapResponse iflyErrorCodeMapResponse = StorageUtils.fromJson(errorCodeMapJson, IflyErrorCodeMapResponse.class);
                if(iflyErrorCodeMapResponse.errorCodeMap != null){
                    // Example: with the built-in map, SDK code 10201 is present, so onFailure
                    // receives RecordEvalError(2, 1, that entry's network message) and not the
                    // generic fallback.
                    if (iflyErrorCodeMapResponse.errorCodeMap.containsKey(errorcode)){
                        IflyHandleOption option = iflyErrorCodeMapResponse.errorCodeMap.get(errorcode);
                        evaluator.evalCallback.onFailure(new RecordEvalError((byte)2, option.type,option.message));
                    }else{
                        // The code is absent from the map, so the generic error carrying the SDK
                        // description is reported.
                        evaluator.evalCallback.onFailure(recordEvalError);
                    }

                }else{
                    // The JSON parsed without an errorCodeMap, so the generic error is reported.
                    evaluator.evalCallback.onFailure(recordEvalError);
                }
            }else{
                evaluator.evalCallback.onFailure(recordEvalError);
                HashMap<String, Object> map = new HashMap<>();
                map.put("error_code", ""+error.getErrorCode());
                map.put("error_message", ""+error.getErrorDescription());
                TCAgent.onEvent(evaluator.context, "eval_fail_ifly", "", map);
            }

        }else{
            // A null SpeechError gives no code or description. A plain generic failure is
            // reported, and analytics records code "0" for it.
            evaluator.evalCallback.onFailure(new RecordEvalError((byte)2, (byte)2, "未知错误"));
            HashMap<String, Object> map = new HashMap<>();
            map.put("error_code", "0");
            map.put("error_message", "未知错误");
            TCAgent.onEvent(evaluator.context, "eval_fail_ifly", "", map);
        }
    }

    /**
     * Forwards the SDK's start-of-speech signal straight to the evaluator's callback.
     */
    @Override
    public void onBeginOfSpeech() {
        evaluator.evalCallback.onBegin();
    }

    /**
     * Only the volume is reset here; evaluating stays set until onError clears it, and the result
     * still arrives later through onResult.
     */
    @Override
    public void onEndOfSpeech() {
        evaluator.volume = 0;
    }

    /**
     * Extra SDK events are not used by this listener.
     */
    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    /**
     * Stores the SDK's latest volume level on the evaluator for others to read; the audio bytes
     * passed with it are ignored.
     */
    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        evaluator.volume = i;
    }
}
