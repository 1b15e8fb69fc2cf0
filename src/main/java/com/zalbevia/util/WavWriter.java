/*
 * Wraps raw PCM audio in a WAV container. writeWav writes a 44-byte header with both size fields
 * at zero, then copies the PCM bytes after it and counts them. patchSizes then reopens the file
 * and fills in the two sizes at their fixed offsets. Errors are printed and swallowed, so the
 * method returns normally even if the copy stopped early, and the sizes then reflect only the
 * bytes that were copied.
 */
package com.zalbevia.util;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WavWriter {

    /**
     * 将pcm文件转成wav文件
     * @param sampleRate 采样率
     * @param channel 输出通道
     * @param encoding pcm格式
     * @param bufferSize 缓冲区大小
     * @param fromFileName 源pcm文件
     * @param toFileName 目标wav文件
     */
    public static void writeWav(int sampleRate, int encoding, int channel, int bufferSize,
                                String fromFileName, String toFileName){

        DataOutputStream output = null;
        FileInputStream inputStream = null;
        // Running count of copied PCM bytes, declared outside the try because patchSizes in the
        // finally block needs it.
        long totalAudioLen = 0;

        try {
            inputStream = new FileInputStream(fromFileName);
            output = new DataOutputStream(new FileOutputStream(toFileName));

            // WAV格式头文件
            writeHeader(output, sampleRate, encoding, channel);

            // A bufferSize of 0 falls back to 1024 bytes; the size only sets how the copy is
            // chunked.
            byte[] buffer = new byte[bufferSize==0?1024:bufferSize];
            int readBytes = 0;
            while((readBytes = inputStream.read(buffer)) != -1){
                output.write(buffer, 0, readBytes);
                totalAudioLen += readBytes;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(output!=null){
                // Runs whenever the output was opened, even after an error. It patches through a
                // separate RandomAccessFile, which works because this DataOutputStream wraps an
                // unbuffered FileOutputStream, so every copied byte is already in the file.
                patchSizes(output, toFileName, totalAudioLen);
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Field values of a 44-byte header; audioFormat 1 marks uncompressed PCM.
     */
    private static class WavHeader {
        public String chunkId = "RIFF";
        public int     chunkSize = 0;  // Patched when we know the size.
        public String format = "WAVE";
        public String subchunk1Id = "fmt ";
        public int     subchunk1Size = 16;
        public short   audioFormat = 1;
        public short   numChannels = 1;
        public int     sampleRate = 8000;
        public int     byteRate = 0;
        public short   blockAlign = 0;
        public short   bitsPerSample = 8;
        public String subchunk2Id = "data";
        public int     subchunk2Size = 0;  // Patched when we know the size.

        /**
         * format is taken as bits per sample. Example: 16000 Hz, 2 channels and 16 bits give
         * byteRate 64000 and blockAlign 4.
         */
        public WavHeader(int sampleRate, int format, int channel){
            this.sampleRate = sampleRate;
            this.numChannels = (short) channel;
            this.bitsPerSample = (short) format;

            this.byteRate = this.sampleRate * this.numChannels * this.bitsPerSample / 8;
            this.blockAlign = (short) (this.numChannels * this.bitsPerSample / 8);
        }
    }


    private static void writeHeader(DataOutputStream output,
                                    int sampleRate, int encoding, int channel)
    {
        if (output == null)
            return;

        WavHeader header = new WavHeader(sampleRate, encoding, channel);
        try {
            // Fields follow the RIFF layout in order. Numbers are written little-endian through
            // the helpers, and writeBytes keeps only the low byte of each char, which is enough
            // for these ASCII tags.
            output.writeBytes(header.chunkId);
            output.write(intToByteArray(header.chunkSize),0,4);
            output.writeBytes(header.format);
            output.writeBytes(header.subchunk1Id);
            output.write(intToByteArray(header.subchunk1Size),0,4);
            output.write(shortToByteArray(header.audioFormat),0,2);
            output.write(shortToByteArray(header.numChannels),0,2);
            output.write(intToByteArray(header.sampleRate),0,4);
            output.write(intToByteArray(header.byteRate),0,4);
            output.write(shortToByteArray(header.blockAlign),0,2);
            output.write(shortToByteArray(header.bitsPerSample),0,2);
            output.writeBytes(header.subchunk2Id);
            output.write(intToByteArray(header.subchunk2Size),0,4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RIFF区块和data区块的大小要修改成实际的值
     * @param output 已写入的输出流
     * @param file wav文件
     * @param audioLen 音频数据长度
     */
    private static void patchSizes(DataOutputStream output, String file, long audioLen) {
        if (output == null)
            return;
        try {
            RandomAccessFile wavFile = new RandomAccessFile(file, "rw");
            // Offset 4 holds the RIFF size, which is the file length minus the 8-byte tag and size
            // field: the 36 header bytes after it plus the audio. Example: 32000 audio bytes give
            // 32036.
            wavFile.seek(4); // Write size to RIFF header.
            wavFile.write(intToByteArray((int)(36 + audioLen)),0,4);
            // The data size sits right after the data tag at offset 36.
            wavFile.seek(40); // Write size to Subchunk2Size field.
            wavFile.write(intToByteArray((int)audioLen),0,4);
            wavFile.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * ByteBuffer defaults to big-endian, so the order is switched here; 1 becomes the bytes 01 00
     * 00 00.
     */
    private static byte[] intToByteArray(int num) {

        ByteBuffer buffers = ByteBuffer.allocate(4);
        buffers.order(ByteOrder.LITTLE_ENDIAN);
        buffers.putInt(num);
        return buffers.array();
    }

    private static byte[] shortToByteArray(short num) {

        ByteBuffer buffers = ByteBuffer.allocate(2);
        buffers.order(ByteOrder.LITTLE_ENDIAN);
        buffers.putShort(num);
        return buffers.array();
    }



}
