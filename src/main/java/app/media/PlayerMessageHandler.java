/*
 * Carries out a RepeatedMediaPlayer's delayed actions on the main thread. Message 1 restarts
 * playback for the next repeat, and message 3 ends an endless repeat once its timeout has passed.
 */
package app.media;

import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerMessageHandler implements Handler.Callback {
    public final RepeatedMediaPlayer player;

    @Override
    public final boolean handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        switch (msg.what) {
            case 1:
                this.player.getMediaPlayer().start();
                break;
            case 3:
                this.player.stop();
                this.player.onPlaybackFinished();
        }

        // Returning false lets the Handler's own handleMessage run as well; other message codes
        // are ignored.
        return false;
    }

    public PlayerMessageHandler(RepeatedMediaPlayer player) {
        super();
        this.player = player;
    }
}
