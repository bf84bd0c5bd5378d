/*
 * Wraps one MediaRecorder at a time: startRecord builds and starts it, and stopRecord stops and
 * frees it. The listener hears the result of each call synchronously. Any failure releases the
 * recorder and reports onErrorRecord.
 */
package com.eltera.lib_base.base_mvp.model;

import android.media.MediaRecorder;

import com.eltera.lib_base.base_mvp.listener.OnRecordListener;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.io.IOException;

/**
 * 录音: records the microphone into an AMR file.
 */
public class RecordModel {
    private final OnRecordListener listener;
    private MediaRecorder recorder;

    public RecordModel(OnRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord(String filePath) {
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, file, prepare, start; calls
            // made out of order throw IllegalStateException, which is a RuntimeException and so is
            // caught below.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            listener.onStartRecord();
        } catch (IOException | RuntimeException e) {
            MyLog.e("base_net", "record error: " + e.getMessage());
            release();
            listener.onErrorRecord();
        }
    }

    public void stopRecord() {
        try {
            // After a failed or missing start, recorder is null and this throws
            // NullPointerException, which the catch turns into onErrorRecord.
            recorder.stop();
            release();
            listener.onStopRecord();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded
            release();
            listener.onErrorRecord();
        }
    }

    /**
     * Setting the field to null makes a repeated release a no-op.
     */
    private void release() {
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
    }
}
