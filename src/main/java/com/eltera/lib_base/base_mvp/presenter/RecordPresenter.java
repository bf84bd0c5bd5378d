/*
 * Drives audio recording for a RecordView and, when a CountDownView is supplied, a matching
 * countdown. Start and stop requests go to RecordModel, which reports back through the
 * OnRecordListener callbacks. Those callbacks set isRecording, notify the view, and start or stop
 * the countdown model. The countdown model's tick and finish events are then passed on to the
 * countdown view. The recording flag changes only in these callbacks, never at the moment a start
 * or stop is requested.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.listener.OnCountDownListener;
import com.eltera.lib_base.base_mvp.listener.OnRecordListener;
import com.eltera.lib_base.base_mvp.model.CountDownAudioModel;
import com.eltera.lib_base.base_mvp.model.RecordModel;
import com.eltera.lib_base.base_mvp.view.CountDownView;
import com.eltera.lib_base.base_mvp.view.RecordView;

/**
 * Notes: 录音
 */
public class RecordPresenter implements OnRecordListener,OnCountDownListener{
    private RecordModel recordModel;
    private RecordView recordView;
    private boolean isRecording = false;

    //倒计时部分
    private CountDownView countDownView;
    /**
     * Created only together with countDownView, so it is non-null exactly when a countdown view
     * was given. The record callbacks check it before use.
     */
    private CountDownAudioModel countDownAudioModel;

    public RecordPresenter(RecordView recordView){
       this(recordView,null);
    }

    public RecordPresenter(RecordView recordView,CountDownView countDownView){
        this.recordView = recordView;
        recordModel = new RecordModel(this);
        if (countDownView!=null){
            this.countDownView = countDownView;
            countDownAudioModel = new CountDownAudioModel(this);
        }
    }

    /**
     * Acts as a toggle: it stops when a recording has been confirmed running, and otherwise starts
     * a new one into filePath.
     */
    public void preRecord(String filePath){
        if (isRecording){
            stop();
        }else{
            record(filePath);
        }
    }

    public boolean isRecording(){
        return isRecording;
    }

    public void destroyRecord(){
        stop();
    }

    private void record(String filePath){
        recordModel.startRecord(filePath);
    }

    /**
     * Makes no model call unless a recording has been confirmed started, so calling destroyRecord
     * while idle does nothing.
     */
    private void stop(){
        if (recordModel!=null){
            if (isRecording) {
                recordModel.stopRecord();
            }
        }
    }

    @Override
    public void onStartRecord() {
        isRecording = true;
        recordView.onStartRecord();
        if (countDownAudioModel!=null) {
            countDownAudioModel.countDownStart();
        }
    }

    @Override
    public void onStopRecord() {
        isRecording = false;
        recordView.onStopRecord();
        if (countDownAudioModel!=null) {
            countDownAudioModel.countDownStop();
        }
    }

    @Override
    public void onErrorRecord() {
        isRecording = false;
        recordView.onErrorRecord();
        if (countDownAudioModel!=null) {
            countDownAudioModel.countDownStop();
        }
    }

    @Override
    public void onCountDownStart() {
        countDownView.onCountDownStart();
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        if (countDownView!=null){
            countDownView.onCountDownTick(millisUntilFinished);
        }
    }

    @Override
    public void onCountDownFinish() {
        countDownView.onCountDownFinish(this);
    }
}
