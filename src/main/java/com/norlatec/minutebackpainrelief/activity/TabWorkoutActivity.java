/*
 * Runs a guided workout of three timed exercises, each followed by a rest, inside one activity
 * whose four state panels are switched by showPanel. onCreate picks a workout group from stored
 * settings, which advances once per day, and loads the voice cues into a SoundPool. Starting,
 * skipping or repeating goes through startExerciseWithIdx, which posts workoutTask on
 * workoutHandler. workoutTask then re-posts itself every 50 ms, playing cues at set offsets,
 * saving a Workout record when an exercise ends and moving between exercise, rest and completion.
 * Pausing, leaving the activity or tapping the banner removes the pending tick while keeping
 * passedTime, so resume continues where it stopped.
 */
package com.norlatec.minutebackpainrelief.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatec.minutebackpainrelief.R;
import com.norlatec.minutebackpainrelief.data.LocalDBManager;
import com.norlatec.minutebackpainrelief.data.Workout;
import com.norlatec.minutebackpainrelief.view.GifMovieView;
import com.norlatec.minutebackpainrelief.view.GraphicsTimer;
import com.unity3d.ads.UnityAds;

public class TabWorkoutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so its value is shared by every instance of this activity; it is set on start or
     * repeat and cleared on completion and in onDestroy.
     */
    static boolean workoutStarted;

    /**
     * Holds the four state panels indexed by the STATE_* constants; panelMedias is kept outside it
     * and is never hidden by showPanel.
     */
    View[] panels;
    View panelStart;
    View panelRunning;
    View panelPaused;
    View panelComplete;
    View panelMedias;

    View btnStart;
    View btnPause;
    View btnResume;
    View btnPlayBackward;
    View btnPlayForward;
    View btnRepeat;
    View btnDone;
    View btnShareWorkout;
    View btnVideo;

    View exerciseInfoPanel;
    ImageView relaxIv;
    GifMovieView gifMovieView;
    TextView tvState;
    TextView restTitleTv;
    TextView exerciseTitleTv;
    TextView exerciseIdxTv;
    TextView timeTv;

    GraphicsTimer timeProgressView;
    CheckBox chkAudio;

    String[] exerciseTitles;
    String[] exerciseVideoUrls;
    SoundPool beepPool;
    int beepDingId;
    int beepReadyToGoId;
    int beepDoingGoodId;
    int beepHalfWayThrough;
    int beepAlmostDone;
    int beepExcellent;
    int beepRest;
    int beepComplete;

    private static final int STATE_START = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_COMPLETE = 3;


    /**
     * Stays -1 only until onCreate calls showPanel(STATE_START).
     */
    int currentState = -1;
    int workoutGroupId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tabworkout);
        // The stored group and last open time decide which group of three exercises runs. Days are
        // counted as epoch milliseconds divided by 86400000, so a day boundary is UTC midnight.
        // For example, stored group 2 with a last time on an earlier day gives (2+1)%3 = 0, while
        // the same day keeps 2.
        workoutGroupId = cfg.getIntEnt("workout_group", -1);
        long now = System.currentTimeMillis();
        if(workoutGroupId == -1) {
            workoutGroupId = 0;
        } else {
            String lastTimeStr = cfg.getEnt("last_time");
            if(TextUtils.isEmpty(lastTimeStr)) {
                workoutGroupId = 0;
            } else {
                long lastTime = Long.parseLong(lastTimeStr);
                lastTime /= 86400000L;
                // Move on to the next workout group when the day has changed
                if(now / 86400000L != lastTime) {
                    workoutGroupId = (workoutGroupId + 1) % 3;
                } else {
                    workoutGroupId = workoutGroupId % 3;
                }
            }
        }
        // Both values are rewritten on every onCreate, so repeated opens on one day keep the same
        // group and the next day's first open advances it.
        cfg.set("workout_group", workoutGroupId);
        cfg.set("last_time", "" + now);
        // The array positions must match STATE_START..STATE_COMPLETE (0..3), because showPanel
        // indexes it directly with a state value.
        panels = new View[4];
        panelStart = findViewById(R.id.panelStart);
        panelRunning = findViewById(R.id.panelRunning);
        panelPaused = findViewById(R.id.panelPaused);
        panelComplete = findViewById(R.id.panelComplete);
        panelMedias = findViewById(R.id.panelMedias);

        panels[STATE_START] = panelStart;
        panels[STATE_RUNNING] = panelRunning;
        panels[STATE_PAUSED] = panelPaused;
        panels[STATE_COMPLETE] = panelComplete;

        btnStart = findViewById(R.id.btnStart);
        tvState = findViewById(R.id.tvState);
        btnStart.setOnClickListener(this);

        timeProgressView = findViewById(R.id.timeProgressView);

        gifMovieView = findViewById(R.id.gifMovieView);

        restTitleTv = findViewById(R.id.restTitleTv);
        restTitleTv.setTypeface(getQuicksandRegularFont());
        relaxIv = findViewById(R.id.relaxIv);

        timeTv = findViewById(R.id.timeTv);
        timeTv.setTypeface(getQuicksandBoldFont());
        exerciseInfoPanel = findViewById(R.id.runningTitleTv);
        exerciseTitleTv = findViewById(R.id.exerciseTitleTv);
        exerciseTitleTv.setTypeface(getQuicksandRegularFont());
        exerciseTitleTv.setSelected(true);
        exerciseIdxTv = findViewById(R.id.exerciseIdxTv);
        exerciseIdxTv.setTypeface(getQuicksandLightFont());

        btnPause = findViewById(R.id.btnPause);
        btnPause.setOnClickListener(this);
        btnResume = findViewById(R.id.btnResume);
        btnPlayBackward = findViewById(R.id.btnPlayBackward);
        btnPlayForward = findViewById(R.id.btnPlayForward);

        btnResume.setOnClickListener(this);
        btnPlayBackward.setOnClickListener(this);
        btnPlayForward.setOnClickListener(this);

        btnShareWorkout = findViewById(R.id.btnShareWorkout);
        btnRepeat = findViewById(R.id.btnRepeat);
        btnDone = findViewById(R.id.btnDone);
        btnShareWorkout.setOnClickListener(this);
        btnRepeat.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        chkAudio = findViewById(R.id.chkAudio);
        btnVideo = findViewById(R.id.btnVideo);
        btnVideo.setOnClickListener(this);

        // SoundPool.Builder exists only from API 21, so older devices use the constructor form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            beepPool = createNewSoundPool();
        else beepPool = createOldSoundPool();
        // The sample IDs returned by load are what the play helpers pass to play; if the pool is
        // null they stay 0 and the helpers skip playback.
        if(beepPool != null) {
            beepDingId = beepPool.load(cntxt, R.raw.ding, 1);
            beepReadyToGoId = beepPool.load(cntxt, R.raw.ready_to_go, 1);
            beepDoingGoodId = beepPool.load(cntxt, R.raw.youredoinggood, 1);
            beepHalfWayThrough = beepPool.load(cntxt, R.raw.half_way_through, 1);
            beepAlmostDone = beepPool.load(cntxt, R.raw.almost_done, 1);
            beepExcellent = beepPool.load(cntxt, R.raw.excellent, 1);
            beepRest = beepPool.load(cntxt, R.raw.rest_and_take_breath, 1);
            beepComplete = beepPool.load(cntxt, R.raw.workout_complete, 1);
        }
        // Both arrays are indexed by workoutGroupId*3+exerciseIdx, which ranges 0..8, so each
        // resource array needs at least nine entries.
        exerciseTitles = getResources().getStringArray(R.array.instruction_titles);
        exerciseVideoUrls = getResources().getStringArray(R.array.instruction_videos);
        showPanel(STATE_START);
        nowRunning = false;
        workoutStarted = false;
    }

    private void showInterstitialAds() {
        if (UnityAds.isReady()) {
            UnityAds.show(this);
        }
    }
    /**
     * The interstitial is shown 300 ms later on this thread's looper, and only if UnityAds reports
     * it ready.
     */
    private void tryToShowAds() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitialAds();
            }
        }, 300);
    }

    private void requestNewInterstitial() {
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected SoundPool createNewSoundPool(){

        // Marks the cues as game sonification audio so they are routed like short sound effects.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        return new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }
    protected SoundPool createOldSoundPool(){
        // Allows up to five simultaneous streams on the music stream, with sample-rate quality 0.
        return new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }
    @Override
    protected void onPause() {
        // A running workout is paused here, so the timer stops while the activity is in the
        // background and the user must press resume.
        super.onPause();
        if(nowRunning)
            pauseWorkout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the pool after release makes every play helper skip playback instead of calling
        // a released pool.
        if(beepPool != null) {
            beepPool.release();
            beepPool = null;
        }
        workoutStarted = false;
    }

    private void showPanel(int state) {
        // state must be 0..3; any other value would index past panels. All four are hidden first,
        // so exactly one is visible afterwards.
        currentState = state;
        for (int i = 0; i < panels.length; i++)
            panels[i].setVisibility(View.GONE);
        panels[currentState].setVisibility(View.VISIBLE);
    }

    private void showStartPanel() {
        showPanel(STATE_START);
    }

    private void showPausedPanel() {
        showPanel(STATE_PAUSED);
    }
    private void showCompletePanel() {
        showPanel(STATE_COMPLETE);
    }

    private void showRunningPanel() {
        showPanel(STATE_RUNNING);
    }

    private void playDing() {
        // Plays once at full left and right volume, priority 0, no loop and normal rate, and only
        // while the audio checkbox is ticked; the other play helpers follow the same pattern.
        if(beepPool != null && chkAudio.isChecked())
            beepPool.play(beepDingId, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    private void playYouAreReadyToGo() {
        if(beepPool != null && chkAudio.isChecked())
            beepPool.play(beepReadyToGoId, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    private void playYouReDoingGood() {
        if(beepPool != null && chkAudio.isChecked())
            beepPool.play(beepDoingGoodId, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    private void playHalfWayThrough() {
        if(beepPool != null && chkAudio.isChecked())
            beepPool.play(beepHalfWayThrough, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    private void playAlmostDone() {
        if(beepPool != null && chkAudio.isChecked())
            beepPool.play(beepAlmostDone, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    private void playExcellent() {
        if(beepPool != null && chkAudio.isChecked())
            beepPool.play(beepExcellent, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    private void playRest() {
        if(beepPool != null && chkAudio.isChecked())
            beepPool.play(beepRest, 1.0f, 1.0f, 0, 0, 1.0f);
    }
    private void playComplete() {
        if(beepPool != null && chkAudio.isChecked())
            beepPool.play(beepComplete, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    private void pauseWorkout() {
        // passedTime, exerciseIdx and workoutState are left untouched, so btnResume continues the
        // same exercise or rest from the same tick.
        workoutHandler.removeCallbacks(workoutTask);
        showPausedPanel();
        gifMovieView.setPaused(true);
        nowRunning = false;
    }

    String Tag = "Workout";
    int exerciseCount = 0;
    int exerciseIdx = 0;
    Handler workoutHandler = new Handler();

    /**
     * Nine GIFs, one per exercise across the three groups, selected by
     * workoutGroupId*3+exerciseIdx.
     */
    int[] gifFilesRes = new int[] {
            R.drawable.exercise1,
            R.drawable.exercise2,
            R.drawable.exercise3,
            R.drawable.exercise4,
            R.drawable.exercise5,
            R.drawable.exercise6,
            R.drawable.exercise7,
            R.drawable.exercise8,
            R.drawable.exercise9};

    private static final int WORKOUT_EXERCISE = 0;
    private static final int WORKOUT_REST = 1;
    /**
     * Switches workoutTask between counting an exercise toward EXERCISE_TIME and counting a rest
     * toward REST_TIME.
     */
    private int workoutState = WORKOUT_EXERCISE;
    boolean nowRunning = false;
    /**
     * Counts elapsed milliseconds as ticks multiplied by UPDATE_TIME rather than reading a clock,
     * so a late tick still adds exactly 50.
     */
    long passedTime = 0;

    /**
     * workoutTask compares passedTime to these offsets with ==, so any offset it checks must be a
     * multiple of UPDATE_TIME. For example, 30000 is reached on tick 600, while an offset such as
     * 30025 would never fire.
     */
    private static final long SCHEDULE_DING             = 0 * 1000L;         // Play Ding
    private static final long SCHEDULE_REST             = 100;          // Rest And Take Breath
    private static final long SCHEDULE_YOU_ARE_READY_TO_GO    = 1 * 1000L;          // You Are Ready To Go
    private static final long SCHEDULE_YOU_ARE_DOING_GOOD     = 30 * 1000L;         // You're Doing Good
    private static final long SCHEDULE_HALF_WAY_THROUGH       = 45 * 1000L;         // You're Half Way Through
    private static final long SCHEDULE_ALMOSTDONE             = 75 * 1000L;            // Almost Done
    private static final long SCHEDULE_EXCELLENT              = 90 * 1000L;            // Excellent
    private static final long UPDATE_TIME                     = 50;
    private static final long EXERCISE_TIME                   = 90 * 1000L;           // 90 Seconds
    /**
     * Ending the exercise one second after EXERCISE_TIME leaves time for the excellent cue at
     * 90000 ms before the rest cue at 91000 ms. During that second the display is clamped to 0.
     */
    private static final long EXERCISE_TIME_DELAY             = EXERCISE_TIME + 1 * 1000L;           // 90 Seconds + 1 Second
    private static final long REST_TIME                       = 30 * 1000L;           // 30 Seconds

    Runnable workoutTask = new Runnable() {
        @Override
        public void run() {
            // The counter is incremented before anything is checked, so the first tick after a
            // start handles 50 ms and a cue at offset 0 is never matched here.
            passedTime += UPDATE_TIME;
            if(workoutState == WORKOUT_EXERCISE) {
                timeProgressView.setData(EXERCISE_TIME, passedTime);
                showRemainedSecondValue(EXERCISE_TIME, passedTime);
                // Each completed exercise is saved here, so exercises skipped with btnPlayForward
                // before this point are not recorded.
                if(passedTime == EXERCISE_TIME_DELAY) {
                    Log.i(Tag, "Exercise" + (exerciseIdx+1) + "Finished : " + passedTime);
                    Log.i(Tag, "Start Rest" + (exerciseIdx + 1));
                    Workout w = new Workout();
                    // type is the exercise's global index; for example, group 2 and exerciseIdx 1
                    // give 7. duration is a fixed 360000 ms rather than the time measured.
                    w.type = workoutGroupId*3 + exerciseIdx;
                    w.time = System.currentTimeMillis();
                    w.duration = 6*60*1000L;
                    LocalDBManager.addNewWorkout(cntxt, w);
                    gifMovieView.setPaused(true);
                    workoutState = WORKOUT_REST;
                    // Resetting passedTime lets the same counter measure the 30-second rest from
                    // zero.
                    passedTime = 0;
                    restTitleTv.setVisibility(View.VISIBLE);
                    relaxIv.setVisibility(View.VISIBLE);
                    gifMovieView.setVisibility(View.GONE);
                    exerciseInfoPanel.setVisibility(View.GONE);
                    timeProgressView.setData(REST_TIME, passedTime);
                    showRemainedSecondValue(REST_TIME, passedTime);

                    playRest();
                } else if(passedTime == EXERCISE_TIME) {
                    playExcellent();
                    Log.i(Tag, "Exercise" + (exerciseIdx+1) + " Completed : " + passedTime);
                } else if(passedTime == SCHEDULE_ALMOSTDONE) {
                    playAlmostDone();
                    Log.i(Tag, "Exercise" + (exerciseIdx+1) + " AlmostDone : " + passedTime);
                } else if(passedTime == SCHEDULE_HALF_WAY_THROUGH) {
                    playHalfWayThrough();
                    Log.i(Tag, "Exercise" + (exerciseIdx+1) + " Half Way Through : " + passedTime);
                } else if(passedTime == SCHEDULE_YOU_ARE_DOING_GOOD) {
                    playYouReDoingGood();
                    Log.i(Tag, "Exercise" + (exerciseIdx+1) + " Doing Good : " + passedTime);
                } else if(passedTime == SCHEDULE_YOU_ARE_READY_TO_GO) {
                    playYouAreReadyToGo();
                    Log.i(Tag, "Exercise" + (exerciseIdx+1) + " Ready To Go : " + passedTime);
                }
            } else if(workoutState == WORKOUT_REST) {
                timeProgressView.setData(REST_TIME, passedTime);
                showRemainedSecondValue(REST_TIME, passedTime);
                // When the rest ends after the third exercise (exerciseIdx 2), the workout
                // completes. Clearing nowRunning stops the re-post at the end of this run.
                if(passedTime == REST_TIME) {
                    exerciseCount++;
                    if(exerciseIdx == 2) {
                        playComplete();
                        showCompletePanel();
                        nowRunning = false;
                        workoutStarted = false;
                        tryToShowAds();
                    } else {
                        // Sets up the next exercise like startExerciseWithIdx does, but posts
                        // nothing itself; the re-post at the end of this run keeps the ticks
                        // going.
                        exerciseIdx++;
                        workoutState = WORKOUT_EXERCISE;
                        passedTime = 0;
                        restTitleTv.setVisibility(View.INVISIBLE);
                        relaxIv.setVisibility(View.INVISIBLE);
                        gifMovieView.setVisibility(View.VISIBLE);
                        exerciseInfoPanel.setVisibility(View.VISIBLE);
                        timeProgressView.setData(EXERCISE_TIME, passedTime);
                        showRemainedSecondValue(EXERCISE_TIME, passedTime);
                        playDing();
                        updateGifFileAndTitles();
                        Log.i(Tag, "Exercise" + (exerciseIdx+1) + "Start : " + passedTime);
                    }
                }
            }
            // Removing before posting keeps at most one pending tick, even if the task was also
            // posted from a click handler. A completed workout posts none.
            workoutHandler.removeCallbacks(workoutTask);
            if(nowRunning)
                workoutHandler.postDelayed(this, UPDATE_TIME);
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.btnStart) {
            // Also set inside startExerciseWithIdx; setting it here first keeps both flags true
            // before the first tick is posted.
            nowRunning = true;
            workoutStarted = true;
            startExerciseWithIdx(0);
        } else if(id == R.id.btnVideo) {
            // A running workout is paused first so the timer does not run while the video link is
            // open.
            if(nowRunning)
                pauseWorkout();
            // Uses the same global index as the titles and GIFs, so the video matches the exercise
            // currently shown.
            int idx = workoutGroupId * 3 + exerciseIdx;
            openLink(exerciseVideoUrls[idx]);
        } else if(id == R.id.btnPause) {
            pauseWorkout();
        } else if(id == R.id.btnResume) {
            showRunningPanel();
            // Removing any pending tick before posting prevents two chains of ticks, which would
            // advance passedTime twice as fast.
            workoutHandler.removeCallbacks(workoutTask);
            gifMovieView.setPaused(false);
            workoutHandler.postDelayed(workoutTask, UPDATE_TIME);
            nowRunning = true;
        } else if(id == R.id.btnPlayBackward) {
            // There is no exercise before the first, so backward is ignored at index 0.
            if(exerciseIdx == 0) return;
            startExerciseWithIdx(exerciseIdx - 1);
        } else if(id == R.id.btnPlayForward) {
            // Skipping forward from the last exercise finishes at once, with no rest and no saved
            // Workout record, and cancels the pending tick itself because workoutTask will not run
            // again.
            if(exerciseIdx == 2) {
                workoutHandler.removeCallbacks(workoutTask);
                playComplete();
                showCompletePanel();
                nowRunning = false;
                workoutStarted = false;
                tryToShowAds();
            }
            else startExerciseWithIdx(exerciseIdx + 1);
        } else if(id == R.id.btnRepeat) {
            // Repeat restarts the same group from its first exercise; the group only changes in
            // onCreate.
            nowRunning = true;
            workoutStarted = true;
            startExerciseWithIdx(0);
        } else if(id == R.id.btnDone) {
            // MainActivity.me is a static reference that can be null, so the tab switch is skipped
            // when it is absent.
            if(MainActivity.me != null)
                MainActivity.me.showCalendarTab();
        } else if(id == R.id.btnShareWorkout) {
            // Sends plain subject and body text through a chooser; any exception from building or
            // starting it is caught and ignored.
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_workout_subject));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_workout_body));
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.menu_share)));
            } catch(Exception e) {
            }
        }
    }

    /**
     * Restarts the chosen exercise from 0 ms whatever the previous state, including paused or
     * rest. Start, repeat, backward and forward all go through it, which is why it also shows the
     * media panel and unpauses the GIF.
     */
    private void startExerciseWithIdx(int idx) {
        showRunningPanel();
        exerciseIdx = idx;
        passedTime = 0;
        workoutState = WORKOUT_EXERCISE;
        restTitleTv.setVisibility(View.INVISIBLE);
        relaxIv.setVisibility(View.INVISIBLE);
        gifMovieView.setVisibility(View.VISIBLE);
        exerciseInfoPanel.setVisibility(View.VISIBLE);
        timeProgressView.setData(EXERCISE_TIME, passedTime);
        showRemainedSecondValue(EXERCISE_TIME, passedTime);
        panelMedias.setVisibility(View.VISIBLE);
        Log.i(Tag, "Exercise"+(exerciseIdx+1)+"Start : " + passedTime);
        playDing();
        updateGifFileAndTitles();
        // removeCallbacks before postDelayed keeps a single pending tick when this is called while
        // a tick is already queued.
        workoutHandler.removeCallbacks(workoutTask);
        workoutHandler.postDelayed(workoutTask, UPDATE_TIME);
        nowRunning = true;
    }

    private void updateGifFileAndTitles() {
        // realExerciseId ranges 0..8. The modulo on the GIF index matches it for nine GIFs, while
        // the title array is indexed directly.
        int realExerciseId = workoutGroupId * 3 + exerciseIdx;
        gifMovieView.setMovieResource(gifFilesRes[realExerciseId % gifFilesRes.length]);
        gifMovieView.setPaused(false);
        exerciseTitleTv.setText(exerciseTitles[realExerciseId]);
        // Shows the position within the group, for example "Exercise2/3" when exerciseIdx is 1.
        exerciseIdxTv.setText(String.format("Exercise%d/%d", exerciseIdx+1, 3));
    }

    private void showRemainedSecondValue(long maxValue, long currentValue) {
        long sec;
        // Values past the maximum, as in the extra second after EXERCISE_TIME, are clamped to 0
        // instead of going negative.
        if(currentValue > maxValue)
            sec = 0;
        else sec = (maxValue - currentValue) / 1000;
        timeTv.setText(String.format("%d", sec));
    }

    @Override
    protected void onBannerClicked() {
        // Tapping the banner pauses a running workout, so it does not keep counting while the user
        // is away.
        if(nowRunning)
            pauseWorkout();
    }
}
