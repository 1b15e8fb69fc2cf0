/*
 * Turns a failed speech-evaluation result into a RecordEvalError and hands it to the failure
 * callback held by the engine callback it was built with. When run, it reads a JSON error-code map
 * from storage, or uses an embedded default map when nothing is stored, and parses it into a
 * ChivoxErrorCodeMapResponse. It looks up the result's errId in that map to choose a handling type
 * and a user-facing message. A code that is not in the map keeps the engine's own error text with
 * type 2. The task keeps only the two references passed to its constructor, and the callback runs
 * on whichever thread calls run.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.teacher.response.ChivoxErrorCodeMapResponse;
import com.zalbevia.teacher.response.vo.ChivoxHandleOption;
import com.zalbevia.teacher.response.vo.RecordEvalError;
import com.zalbevia.teacher.response.vo.chisheng.ChiShengEvalResult;

import com.zalbevia.util.StorageUtils;

import org.apache.commons.lang.StringUtils;

/**
 * Package-private Runnable that handles one failed result and does all its work in a single run
 * call, so running the same instance twice reports the same failure twice.
 */
class ChivoxEvalFailureTask implements Runnable {

    /**
     * Supplies the storage context used to read the map, through its manager field, and the
     * callback that receives the final error; it must be non-null by the time run executes.
     */
    final ChivoxEvalManager.ChivoxEngineCallback holder;
    /**
     * The failed evaluation: its errId selects the map entry, and its error text is the fallback
     * message when no entry matches.
     */
    final ChiShengEvalResult result;

    /**
     * Stores the references only; no storage read or parsing happens until run, so a map stored
     * between construction and execution is still used.
     */
    ChivoxEvalFailureTask(ChivoxEvalManager.ChivoxEngineCallback holder, ChiShengEvalResult result) {
        this.holder = holder;
        this.result = result;
    }

    /**
     * Works in three steps: load the map JSON, parse it, then pick either the matching entry or
     * the fallback, and call onFailure exactly once.
     */
    @Override
    public void run() {
        // Reads the map string stored under the key CHIVOX_ERROR_CODE_MAP in the
        // com_tiantian_teacher storage area. A stored map replaces the embedded one completely, so
        // any code it lacks is not filled in from the default below and goes to the generic
        // branch.
        String chivoxErrorCodeJson = StorageUtils.getString(holder.manager.context, "com_tiantian_teacher", "CHIVOX_ERROR_CODE_MAP");
        // Both null and an empty string count as nothing stored. In the embedded map, JSON keys
        // are code strings, including the four-digit 5501. Type 1 entries ask the user to record
        // again: load failures, the over-length code 40092, and the network codes 61009 and 60010.
        // Most type 2 entries point the user to ordinary recording; the exceptions are 61006,
        // which asks for recording permission, and 61007, 61008 and 61013, which report a lack of
        // storage space.
        if (StringUtils.isEmpty(chivoxErrorCodeJson)) {
            // 没有缓存的错误码映射时使用内置的默认映射
            chivoxErrorCodeJson = "{\n" +
                    "    \"errorCodeMap\": {\n" +
                    "        \"53000\": {\n" +
                    "            \"type\": 1,\n" +
                    "            \"message\": \"语音评测系统加载异常，请重新录音\"\n" +
                    "        },\n" +
                    "        \"40092\": {\n" +
                    "            \"type\": 1,\n" +
                    "            \"message\": \"录音超过最长时间限制，请重新录音\"\n" +
                    "        },\n" +
                    "        \"52000\": {\n" +
                    "            \"type\": 1,\n" +
                    "            \"message\": \"语音评测系统加载异常，请重新录音\"\n" +
                    "        },\n" +
                    "        \"55200\": {\n" +
                    "            \"type\": 1,\n" +
                    "            \"message\": \"语音评测系统加载异常，请重新录音\"\n" +
                    "        },\n" +
                    "        \"55201\": {\n" +
                    "            \"type\": 1,\n" +
                    "            \"message\": \"语音评测系统加载异常，请重新录音\"\n" +
                    "        },\n" +
                    "        \"55202\": {\n" +
                    "            \"type\": 1,\n" +
                    "            \"message\": \"语音评测系统加载异常，请重新录音\"\n" +
                    "        },\n" +
                    "        \"41001\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41002\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41003\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41007\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41008\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41009\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"42033\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41010\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41011\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41012\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41014\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41015\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41016\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"51000\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41017\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"51001\": {\n" +
                    "            \"type\": 1,\n" +
                    "            \"message\": \"语音评测系统加载异常，请重新录音\"\n" +
                    "        },\n" +
                    "        \"41018\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"51002\": {\n" +
                    "            \"type\": 1,\n" +
                    "            \"message\": \"语音评测系统加载异常，请重新录音\"\n" +
                    "        },\n" +
                    "        \"41019\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41020\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41021\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41022\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41023\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41024\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"40001\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41025\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"40002\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41030\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41031\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"41032\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"61001\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"61002\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"61003\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"61004\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"61006\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"录音失败，请打开录音权限\"\n" +
                    "        },\n" +
                    "        \"61007\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"录音失败，存储空间不足\"\n" +
                    "        },\n" +
                    "        \"61008\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"录音失败，存储空间不足\"\n" +
                    "        },\n" +
                    "        \"40400\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"61009\": {\n" +
                    "            \"type\": 1,\n" +
                    "            \"message\": \"当前网络不给力，请确保网络畅通后重新录音\"\n" +
                    "        },\n" +
                    "        \"61010\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"61011\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"61012\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"61013\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"录音失败，存储空间不足\"\n" +
                    "        },\n" +
                    "        \"40030\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60001\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60002\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60003\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60004\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60005\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60006\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60007\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60008\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60009\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60010\": {\n" +
                    "            \"type\": 1,\n" +
                    "            \"message\": \"当前网络不给力，请确保网络畅通后重新录音\"\n" +
                    "        },\n" +
                    "        \"60011\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60012\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60013\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"60014\": {\n" +
                    "            \"type\": 1,\n" +
                    "            \"message\": \"语音评测系统加载异常，请重新录音\"\n" +
                    "        },\n" +
                    "        \"60015\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"70001\": {\n" +
                    "            \"type\": 2,\n" +
                    "            \"message\": \"系统暂不支持语音评测，请使用普通录音\"\n" +
                    "        },\n" +
                    "        \"5501\": {\n" +
                    "            \"type\": 1,\n" +
                    "            \"message\": \"语音评测系统加载异常，请重新录音\"\n" +
                    "        }\n" +
                    "    }\n" +
                    "}";
        }
        // Parses whichever string was chosen above, stored or embedded. The null checks below
        // treat a null parse result, or a response without errorCodeMap, the same as a map that
        // lacks the code, so both end in the generic branch.
        final ChivoxErrorCodeMapResponse errorCodeMapResponse = StorageUtils.fromJson(chivoxErrorCodeJson, ChivoxErrorCodeMapResponse.class);

        // Assigned in exactly one of the two branches below and then passed on to the callback
        // unchanged.
        RecordEvalError recordEvalError;
        // All three conditions must hold before the map is used, and containsKey is checked before
        // get, so an absent code never reaches the lookup. Example: an errId matching key 61009 in
        // the embedded map gives type 1 and the network message. A code such as 99999, which no
        // key matches, goes to the else branch and keeps the engine's text.
        if (errorCodeMapResponse != null &&
                errorCodeMapResponse.errorCodeMap != null &&
                errorCodeMapResponse.errorCodeMap.containsKey(result.errId)) {
            // Takes the handling option stored for this code. Its type and message replace the
            // engine's raw error entirely, so result.error is not used on this path.
            final ChivoxHandleOption option = errorCodeMapResponse.errorCodeMap.get(result.errId);
            // The first constructor argument is the constant 3 in both branches, so only the type
            // and message change with the error code.
            recordEvalError = new RecordEvalError((byte) 3, option.type, option.message);
        } else {
            // Fallback for an unmapped code or a missing map: type 2 with the engine's own error
            // string, so the user sees the raw engine text rather than a mapped message.
            recordEvalError = new RecordEvalError((byte) 3, (byte) 2, result.error);
        }

        // Reports the failure once on the thread that is running this task. The error object is
        // handed over and nothing else is stored or returned afterward.
        holder.callback.onFailure(recordEvalError);
    }
}
