/*
 * Turns a recorded PCM file into a 16 kHz mono WAV, converts that WAV to AAC at the audio path,
 * and deletes both intermediate files. It then either deletes a clip of 2048 bytes or less, or
 * posts a TranslateTask to the recognizer's handler. The task keeps the listener and the
 * recognized text so that the translation stage reads them from it.
 */
package com.zalbevia.util;

import com.blankj.utilcode.util.FileUtils;

class AudioConvertTask implements Runnable {

    final VoiceRecognizer manager;
    final String audioPath;
    final VoiceRecognizer.ConvertListener listener;
    final String recognizedText;

    AudioConvertTask(VoiceRecognizer manager, String audioPath, VoiceRecognizer.ConvertListener listener, String recognizedText) {
        this.manager = manager;
        this.audioPath = audioPath;
        this.listener = listener;
        this.recognizedText = recognizedText;
    }

    @Override
    public void run() {
        // The manager derives both intermediate paths from the same audio path, so the WAV is
        // written from the PCM that sits beside it.
        String wavPath = manager.toWavPath(audioPath);
        String pcmPath = manager.toPcmPath(audioPath);
        // 16 kHz, 16 bit, mono
        WavWriter.writeWav(16000, 16, 1, 0, pcmPath, wavPath);

        try {
            manager.cacheManager.convertAudioToAac(wavPath, audioPath);
        } catch (Exception ex) {
            listener.onError(ex.getMessage());
            FileUtils.delete(pcmPath);
            FileUtils.delete(wavPath);
            return;
        }
        FileUtils.delete(pcmPath);
        FileUtils.delete(wavPath);
        listener.onEndConvert();

        // A result of 2048 bytes or less is deleted and not translated, and the listener gets no
        // further call; onEndConvert has already fired.
        if (FileUtils.getFileLength(audioPath) <= 2048L) {
            FileUtils.delete(audioPath);
        } else {
            manager.handler.post(new TranslateTask(this));
        }
    }
}
