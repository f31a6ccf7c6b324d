/*
 * Keeps one shared MediaPlayer for looping playback of a raw sound. playSound creates or resumes
 * it. playPause and playPauseAndPlay toggle it through the shared isPause flag. playStop and
 * releasePlay release it and clear the reference, so the next playSound builds a new player.
 */
@file:JvmName("PlayMusicUtilsKt")

package cn.telvedor.mylove.util.music

import android.app.Activity
import android.media.AudioManager
import android.media.MediaPlayer

private var mediaPlayer: MediaPlayer? = null

var isPause: Boolean = false

fun playSound(activity: Activity, resId: Int) {
    activity.volumeControlStream = AudioManager.STREAM_MUSIC
    // 创建MediaPlayer
    if (mediaPlayer == null) {
        mediaPlayer = mediaPlayer ?: MediaPlayer()
    }
    // A paused player is resumed as is, so resId is ignored in this case.
    if (isPause) {
        playPauseAndPlay()
        return
    }

    mediaPlayer?.apply {
        // A call while a sound is already playing returns, so it cannot switch to another
        // resource.
        if (isPlaying){
            return
        }
        setAudioStreamType(AudioManager.STREAM_MUSIC)
        // 监听播放是否完成
        setOnCompletionListener { mp ->
            mp.reset()
        }
        val afd = activity.resources.openRawResourceFd(resId)
        try {
            setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            //设置左右声道的音量（取值范围 0~1）
            setVolume(0.5f, 0.5f)
            //设置是否循环播放，true为循环，false反之
            isLooping = true
            //配置MediaPlayer
            prepare()
        } catch (e: Exception) {
            // Clearing the reference makes the check below skip start() after a failed load.
            mediaPlayer = null
            e.printStackTrace()
        }
        if (mediaPlayer != null) {
            start()

        }
    }
}

fun playPause() {
    mediaPlayer?.let {
        isPause = true
        it.pause()
    }
}

fun playPauseAndPlay() {
    mediaPlayer?.let {
        if (isPause) {
            isPause = false
            it.start()
        }
    }
}

fun playStop() {
    mediaPlayer?.let {
        // The flag is reset so the next playSound loads afresh instead of trying to resume.
        isPause = false
        it.stop()
        it.release()
        mediaPlayer = null
    }
}

fun releasePlay() {
    mediaPlayer?.let {
        it.stop()
        mediaPlayer?.release()
        isPause = false
        mediaPlayer = null
    }
}
