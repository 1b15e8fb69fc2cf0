/*
 * Plays and resets simple view animations. playFrameAnimation records each ImageView together with
 * its original image, so that stopAll can stop the frame animation and restore that image. stopAll
 * runs on the main thread whenever a TaskEvent arrives on the EventBus, which this singleton
 * registers with when it is constructed. Records stay until clear is called. translateView slides
 * one view toward another and reports through AnimationEndListener, while springScale drives
 * ScaleSpringListener.
 */
package com.zalbevia.teacher.manager;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.vo.Anim;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnimationManager {

    private static volatile AnimationManager instance;
    private Set<Anim> animations = new HashSet<>();

    public interface AnimationCallback{
        void onStart();
        void onEnd();
    }

    public static AnimationManager getInstance(){
        if (instance == null) {
            synchronized (AnimationManager.class) {
                if (instance == null) {
                    instance = new AnimationManager();
                }
            }
        }
        return instance;
    }

    public AnimationManager() {
        EventBusManager.getInstance().getEventBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessages.TaskEvent event) {
        stopAll();
    }

    public void playFrameAnimation(final ImageView imageView, int originResource, int frameAnimationResource){
        boolean exist = false;
        // Views are matched by identity; a view that is already tracked keeps its first record,
        // including its first originResource and drawable.
        if (animations.size() > 0) {
            for (Anim anim : animations) {
                if (anim.imageView == imageView) {
                    exist = true;
                }
            }
        }


        imageView.setImageResource(frameAnimationResource);
        // The cast requires frameAnimationResource to be a frame-animation drawable; any other
        // drawable type throws ClassCastException.
        final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        //若不存在则加入队列
        if (!exist) {
            Anim anim = new Anim();
            anim.imageView = imageView;
            anim.originResource = originResource;
            anim.animResource = frameAnimationResource;
            animations.add(anim);
            anim.animationDrawable = animationDrawable;
        }

    }

    public void stopAll(){
        // stopAll leaves the records in the set, so a later stopAll restores the same views again.
        if (animations.size() > 0) {
            for(Anim anim : animations) {
                if (anim.animationDrawable != null) {
                    anim.animationDrawable.stop();
                }
                if (anim.imageView != null) {
                    anim.imageView.setImageResource(anim.originResource);
                }
            }
        }
    }

    public void clear() {
        animations.clear();
    }


    public void translateView(View sourceView, View targetView, final AnimationCallback callback) {
        int[] source = new int[2];
        int[] target = new int[2];
        sourceView.getLocationInWindow(source);
        targetView.getLocationInWindow(target);
        // The offset is the difference between the window positions: a source at (100, 200) and a
        // target at (300, 250) give a move of (200, 50) pixels over 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) target[0] - source[0], 0.0f, (float) target[1] - source[1]);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new AnimationEndListener(this, callback));
        sourceView.startAnimation(translateAnimation);
    }

    public void springScale(View view) {
        com.facebook.rebound.SpringSystem springSystem = com.facebook.rebound.SpringSystem.create();
        com.facebook.rebound.Spring spring = springSystem.createSpring();

        // The spring moves from 0.25 to 0, which ScaleSpringListener turns into a scale that goes
        // from 0.875 back to 1.
        spring.setCurrentValue(0.25);
        spring.setSpringConfig(com.facebook.rebound.SpringConfig.fromOrigamiTensionAndFriction(50.0, 5.0));

        spring.addListener(new ScaleSpringListener(this,view));

        spring.setEndValue(0.0);

    }
}
