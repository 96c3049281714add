/*
 * Plays the video named by the "palyUrl" extra, which may be a network address or a local path,
 * and finishes when the title-bar back button is tapped.
 */
package com.dratera.activity;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.dratera.R;
import com.dratera.common.base.BasePresenterActivity;

/**
 * 播放 extra "palyUrl" 指向的视频（网络地址或本地路径）。
 */
public class VideoPlayActivity extends BasePresenterActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_top_title)).setText("视频播放");
        findViewById(R.id.rel_top_back).setOnClickListener(v -> finish());
        VideoView videoView = findViewById(R.id.video_view);
        // The MediaController gives the user play, pause and seek controls over this VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("palyUrl")));
        // start() may be called before the video is prepared; the VideoView begins playback once
        // preparation completes.
        videoView.start();
    }
}
