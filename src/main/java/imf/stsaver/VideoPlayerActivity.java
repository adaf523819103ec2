/*
 * Plays one video file and then either deletes it and reports back, or copies it into the saved
 * videos folder, depending on who opened it. onCreate reads the Url and from extras, shows exactly
 * one of the two buttons and starts playback. onClick then acts on the same File field, so it
 * relies on onCreate having run first. Both buttons share this one listener and are told apart by
 * view id.
 */
package imf.stsaver;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;

import unnamed.MediaLoader;

/**
 * Plays the video at the Url extra. Opened from the saved tab ("OfflineVideoFragment") it offers
 * delete, which returns the position extra to that tab; opened from the recent tab it offers
 * download into the saved videos folder.
 */
public class VideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    private File video;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // A missing Url extra gives null, and new File(null) throws NullPointerException, so every
        // opener must pass the path.
        video = new File(getIntent().getStringExtra("Url"));
        // Any other from value, including none at all, counts as the recent tab and gets the
        // download button.
        boolean saved = "OfflineVideoFragment".equals(getIntent().getStringExtra("from"));
        View deleteButton = findViewById(R.id.lldel);
        deleteButton.setVisibility(saved ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(this);
        View downloadButton = findViewById(R.id.lldownload);
        downloadButton.setVisibility(saved ? View.GONE : View.VISIBLE);
        downloadButton.setOnClickListener(this);

        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(video.getAbsolutePath());
        videoView.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lldel) {
            // Only a successful delete reports back; if the file cannot be removed, the player
            // stays open and no result is set.
            if (video.delete()) {
                Intent data = new Intent();
                // The position is passed through unchanged so the saved grid can drop that cell;
                // it is -1 when the opener sent none.
                data.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(RESULT_OK, data);
                finish();
            }
        } else {
            try {
                // The mkdirs result is ignored because the folder may already exist; a real
                // failure surfaces as the IOException from the copy.
                MediaLoader.savedVideosDir.mkdirs();
                // The copy keeps the video's own file name, so downloading the same video twice
                // aims at the same target file.
                ImageSliderActivity.copy(video, new File(MediaLoader.savedVideosDir, video.getName()));
                Toast.makeText(getApplicationContext(), "Successfully downloaded " + MediaLoader.savedVideosDir.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
