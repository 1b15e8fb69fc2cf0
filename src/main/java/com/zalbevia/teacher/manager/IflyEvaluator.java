/*
 * Scores spoken English with the iFlytek SpeechEvaluator. startEvaluating validates its inputs,
 * points the engine's audio output at a WAV path beside the requested AAC path, and sets
 * evaluating once the engine starts. IflyEvaluatorListener is handed the engine's events, and
 * parseResult turns the engine's XML result string into a KdxfEvalResult. ConvertRunnable
 * transcodes the WAV through transcoder. ResultSuccessRunnable or ResultFailureRunnable, run on
 * the main thread, then clear evaluating and call evalCallback. Those helpers read the
 * package-private fields directly, so wavPath, audioPath and evalCallback stay fixed while a run
 * is in progress.
 */
package com.zalbevia.teacher.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.SpeechEvaluator;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevia.teacher.listener.RecordEvalListener;
import com.zalbevia.teacher.response.vo.EvalContent;
import com.zalbevia.teacher.response.vo.KdxfEvalResult;
import com.zalbevia.teacher.response.vo.RecordEvalError;
import com.zalbevia.teacher.response.vo.WordScore;
import com.zalbevia.teacher.response.vo.result.Result;
import com.zalbevia.teacher.response.vo.result.entity.Sentence;
import com.zalbevia.teacher.response.vo.result.entity.Word;
import com.zalbevia.teacher.response.vo.result.xml.XmlResultParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class IflyEvaluator {

    /**
     * Not assigned in this class; getVolume scales it.
     */
    int volume;

    Context context;

    /**
     * Set only after the engine accepts a request, and cleared by the result runnables. While it
     * is true, startEvaluating returns without calling back.
     */
    boolean evaluating;

    String wavPath;
    String audioPath;
    String evaluatorText;

    RecordEvalListener evalCallback;

    AudioPlayerManager transcoder;

    /**
     * Keyed by a result's except_info string; parseResult uses it to pick rejectText.
     */
    public static HashMap<String, String> errorMessages = new HashMap<>();

    /**
     * Created in the field initializer, so it is bound to this evaluator before the constructor
     * body runs.
     */
    private EvaluatorListener evaluatorListener = new IflyEvaluatorListener(this);

    // messages for the evaluator's exception codes
    static {
        errorMessages.put("0", "正常");
        errorMessages.put("28673", "你的声音太小了， 请大点声哟");
        errorMessages.put("28676", "你好像是说错了，再来一次吧");
        errorMessages.put("28680", "在安静环境下录音，效果会更好");
        errorMessages.put("28690", "声音太大了，正常音量就可以了");
    }

    public int getVolume() {

        Log.d("evalVolume", "ifly: " + volume);
        // Multiplies the stored volume by 600; for example, 5 gives 3000.
        return volume * 600;
    }

    private SpeechEvaluator speechEvaluator;


    public IflyEvaluator(Context context) {
        this.context = context;

        transcoder = AudioPlayerManager.getInstance(context);

        this.initEvaluator(context);
    }


    private void initEvaluator(Context appContext) {

        speechEvaluator = SpeechEvaluator.createEvaluator(appContext, null);

        // These are defaults. startEvaluating overrides category for each request and adds the
        // audio format and path.
        speechEvaluator.setParameter("language", "en_us");
        speechEvaluator.setParameter("category", "read_sentence");
        speechEvaluator.setParameter("text_encoding", "utf-8");
        speechEvaluator.setParameter("vad_bos", "10000");
        speechEvaluator.setParameter("vad_eos", "10000");
        speechEvaluator.setParameter("speech_timeout", "300000");
        speechEvaluator.setParameter("result_level", "complete");
        speechEvaluator.setParameter("plev", "0");

    }


    public void startEvaluating(String filePath, EvalContent evalContent, RecordEvalListener callback) {

        // Returns silently when there is no callback to report to, or while the current run still
        // owns evalCallback.
        if (callback == null || evaluating) {
            return;
        }

        if (speechEvaluator == null) {
            RecordEvalError err = new RecordEvalError(
                    (byte) 2, (byte) 2,
                    "评测初始化失败");
            callback.onFailure(err);
        } else if (StringUtils.isBlank(filePath) || !filePath.endsWith(".aac")) {
            RecordEvalError err = new RecordEvalError(
                    (byte) 2, (byte) 2,
                    "录音路径无效");
            callback.onFailure(err);
        } else if (evalContent == null || StringUtils.isEmpty(evalContent.iflyEvaluatorStr)) {
            RecordEvalError err = new RecordEvalError(
                    (byte) 2, (byte) 2,
                    "评测内容为空");
            callback.onFailure(err);
        } else {

            evalCallback = callback;
            this.evaluatorText = evalContent.iflyEvaluatorStr;

            audioPath = filePath;
            // For example, /x/a.aac becomes /x/a.wav.
            wavPath = audioPath.replace(".aac", ".wav");

            speechEvaluator.setParameter("category", evalContent.iflyIseCategory);
            speechEvaluator.setParameter("audio_format", "wav");
            speechEvaluator.setParameter("ise_audio_path", wavPath);

            TCAgent.onEvent(this.context, "eval_start_ifly");

            // 0 means the engine accepted the request. Any other code reports a failure and leaves
            // evaluating false, so the caller may retry.
            int ret = speechEvaluator.startEvaluating(evalContent.iflyEvaluatorStr, "", evaluatorListener);
            if (ret != 0) {

                RecordEvalError err = new RecordEvalError(
                        (byte) 2, (byte) 2,
                        "启动评测失败");
                callback.onFailure(err);
            } else {
                evaluating = true;
            }

        }


    }

    /**
     * Asks the engine to stop only while it reports that it is evaluating. The evaluating flag
     * itself is cleared later by the result runnables.
     */
    public void stopEvaluating() {
        if (!evaluating) {
            return;
        }
        if (speechEvaluator.isEvaluating()) {
            speechEvaluator.stopEvaluating();
        }

    }


    void runOnMainThread(Runnable r) {
        // A new Handler on the main looper for each call. Runnables posted here run on the main
        // thread whichever thread calls this.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(r);
    }

    KdxfEvalResult parseResult(String resultString) {
        // Null or empty input returns null.
        if (!TextUtils.isEmpty(resultString)) {
            Result result = new XmlResultParser().parse(resultString);
            // a rejected reading scores zero, silence and filler marks excepted
            if (result.is_rejected) {
                result.total_score = 0.0F;
                for (Sentence sentence : result.sentences) {
                    if (sentence != null) {
                        sentence.total_score = 0.0F;
                        for (Word w : sentence.words) {
                            if (w != null && !w.content.equals("sil") && !w.content.equals("silv") && !w.content.equals("fil")) {
                                w.total_score = 0.0F;
                            }
                        }
                    }
                }
            }

            KdxfEvalResult evalResult = new KdxfEvalResult();
            evalResult.isRejected = result.is_rejected;
            // A null or unlisted except_info falls back to the same message that code 28676 maps
            // to.
            evalResult.rejectText = errorMessages.get(result.except_info) == null ? "你好像是说错了，再来一次吧" : errorMessages.get(result.except_info);
            // The float total is widened to double. For a rejected result it is already 0.
            evalResult.sentenceScore = (double) result.total_score;
            evalResult.wordScores = new ArrayList<>();
            // Collects per-word scores in sentence order, skipping the same silence and filler
            // marks and any word without a score. For a rejected result, every kept word scores 0.
            for (Sentence sentence : result.sentences) {
                if (sentence != null) {
                    for (Word word : sentence.words) {
                        if (word != null && !word.content.equals("sil") && !word.content.equals("silv") && !word.content.equals("fil") && word.total_score != null) {
                            WordScore wordScore = new WordScore();
                            wordScore.word = word.content;
                            wordScore.score = word.total_score.floatValue();
                            evalResult.wordScores.add(wordScore);
                        }
                    }
                }
            }

            return evalResult;
        } else {
            return null;
        }
    }

}
