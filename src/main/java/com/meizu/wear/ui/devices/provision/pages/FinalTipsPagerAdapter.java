/*
 * Adapter for the final-tips pager, with one page per entry in animationFiles, each playing its
 * Lottie animation. The page at position 1 also shows an image whose AnimatedVectorDrawable
 * restarts on every end, so it loops. Other positions hide that image and stop its drawable.
 * Holders are marked non-recyclable, so each bound page keeps its own views.
 */
package com.meizu.wear.ui.devices.provision.pages;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meizu.feedback.R;

public class FinalTipsPagerAdapter extends RecyclerView.Adapter<FinalTipsPagerAdapter.ViewHolder> {
    /**
     * Read by position in bindPosition. The array length sets the item count, so positions 0 to 3
     * map to these four files.
     */
    public static final String[] animationFiles = {"tip1_watch_face.json", "tip2_apps.json", "tip3_notification.json", "tip4_control_center.json"};

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View animationView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.provision_final_tip_item, parent, false);
        return new ViewHolder(animationView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindPosition(position);
    }

    @Override
    public int getItemCount() {
        return animationFiles.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LottieAnimationView animationView;
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Keeps this holder out of the recycling pool, so its views and running animations are
            // not handed to another position.
            setIsRecyclable(false);
            imageView = itemView.findViewById(R.id.drop_down_well);
            animationView = itemView.findViewById(R.id.animation_view);
        }

        public void bindPosition(int position) {
            if (position == 1) {
                imageView.setVisibility(View.VISIBLE);
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof AnimatedVectorDrawable) {
                    AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
                    // 清除之前的回调，避免重复注册
                    animatedVectorDrawable.clearAnimationCallbacks();
                    // 注册动画结束回调
                    animatedVectorDrawable.registerAnimationCallback(new Animatable2.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            super.onAnimationEnd(drawable);
                            // 动画结束后重新开始动画
                            animatedVectorDrawable.start();
                        }
                    });
                    // 开始动画
                    animatedVectorDrawable.start();
                }
            } else {
                imageView.setVisibility(View.GONE);
                // 停止动画
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof AnimatedVectorDrawable) {
                    AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
                    // Only a running drawable is stopped, and its loop callback is cleared in the
                    // same branch.
                    if (animatedVectorDrawable.isRunning()) {
                        animatedVectorDrawable.stop();
                        // 清除注册的回调
                        animatedVectorDrawable.clearAnimationCallbacks();
                    }
                }
            }
            // Any previous Lottie animation is cancelled before the file for this position is
            // loaded and played.
            animationView.cancelAnimation();
            animationView.setAnimation(getAnimationFiles()[position]);
            animationView.playAnimation();
        }

    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public static String[] getAnimationFiles() {
        return animationFiles;
    }
}
