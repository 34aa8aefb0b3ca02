/*
 * Start screen that launches games and toggles background music. onCreate binds the two buttons
 * and the checkbox, routes all three clicks through onClick, then creates a single background
 * player. Both buttons open GomokuActivity and differ only in the IS_AI_OPEN extra, true or false.
 * The checkbox starts or stops a looping player, which init, playMusic and onDestroy share through
 * the mediaPlayer field.
 */
package com.z.gomoku;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import java.io.IOException;

public class GomokuStartActivity extends AppCompatActivity implements View.OnClickListener{
    private Button single_Player_Btn;
    private Button vs_Human_Btn;
    private CheckBox play_Music_CheckBox;
    /**
     * Set when init creates the player. It tells playMusic to call prepare before start, because a
     * stopped MediaPlayer cannot start without being prepared again.
     */
    boolean createState=false;
    boolean isAIOpen=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gomoku_start);
        initView();
        initOnClick();
        init();
    }

    private void init(){
        // Creates the player only when none exists, so there is one player per activity instance.
        if(mediaPlayer==null){
            mediaPlayer=createBgMusic();
            createState=true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources when the screen is destroyed.
        mediaPlayer.release();
    }

    private void initView(){
        single_Player_Btn=findViewById(R.id.single_player_btn);
        vs_Human_Btn=findViewById(R.id.vs_human_btn);
        play_Music_CheckBox=findViewById(R.id.play_music_checkbox);
    }
    private void initOnClick(){
        single_Player_Btn.setOnClickListener(this);
        vs_Human_Btn.setOnClickListener(this);
        play_Music_CheckBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and any other id is ignored.
        switch (v.getId()){
            case R.id.single_player_btn:
                playSingleGame();
                break;
            case R.id.vs_human_btn:
                playWithHuman();
                break;
            case R.id.play_music_checkbox:
                playMusic();
                break;
            default:
                break;
        }
    }
    private void playMusic(){
        // By the time onClick runs, the checkbox has already toggled. Checked means the user just
        // turned music on, and unchecked means off.
        if (play_Music_CheckBox.isChecked()){
            try {
                if (createState)
                    mediaPlayer.prepare();
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            // Stopping returns the player to the stopped state, so the next check goes through
            // prepare again while createState is true.
            if (mediaPlayer!=null)
                mediaPlayer.stop();
        }
    }
    private void playSingleGame(){
        Intent singleGame_Intent = new Intent(this, GomokuActivity.class);
        Bundle bl = new Bundle();
        // Sets the one value that distinguishes a single-player launch from playWithHuman.
        bl.putBoolean("IS_AI_OPEN",true);
        singleGame_Intent.putExtras(bl);
        startActivity(singleGame_Intent);
    }
    private void playWithHuman(){
        Intent humanGame_Intent = new Intent(this, GomokuActivity.class);
        Bundle bl = new Bundle();
        bl.putBoolean("IS_AI_OPEN",false);
        humanGame_Intent.putExtras(bl);
        startActivity(humanGame_Intent);
    }

    private MediaPlayer mediaPlayer;
    public MediaPlayer createBgMusic() {
        // MediaPlayer.create returns a player that is already prepared from the raw bg_music
        // resource.
        MediaPlayer mediaPlayer = MediaPlayer.create(this,R.raw.bg_music);
        // Left stopped; playMusic() prepares it again before starting.
        mediaPlayer.stop();
        return mediaPlayer;
    }
}
