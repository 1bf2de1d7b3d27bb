/*
 * Runs the room's chat over the shared QuizFragment.socket. onCreateView registers messageListener
 * for the event message, and send both emits a message and adds it to the local list. Each message
 * is a JSON object with room, uuid, name, avatar, text and voice; a non-empty voice field holds a
 * Base64 recording, and otherwise the text is shown. The listener moves to the UI thread before
 * touching the list. Recording toggles between start and stop on one button, and the encoded
 * result is read from the static VoiceRecorder.encodedVoice.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import klma.online.ayman.MainActivity;
import klma.online.ayman.R;
import klma.online.ayman.activites.MainIntro;
import klma.online.ayman.activites.view_profile;
import klma.online.ayman.utils.AppHelper;
import klma.online.ayman.utils.VoiceRecorder;

import org.json.JSONObject;

/**
 * The chat page of a room (page 1 of MainIntro): the room's messages, a text field with send, and
 * voice messages recorded with VoiceRecorder and played on tap. Event {@code message}, see QuizFragment.
 * A tap on another player's text message opens that player's profile; a message that arrives while
 * another page is shown is also shown as a toast.
 */
public class IntroFragment extends Fragment {
    /**
     * Shared by addMessage and the adapter; it changes only on the UI thread, either inside
     * runOnUiThread or from button taps.
     */
    private final List<JSONObject> messages = new ArrayList<>();
    private ChatAdapter adapter;
    private RecyclerView list;
    private EditText textField;
    private Button voiceButton;
    private VoiceRecorder recorder;

    /**
     * getActivity is null once the fragment is detached, and an incoming message is then dropped.
     */
    private final Emitter.Listener messageListener = args -> {
        FragmentActivity activity = getActivity();
        if (activity != null) activity.runOnUiThread(() -> {
            JSONObject message = (JSONObject) args[0];
            addMessage(message);
            // Whenever MainIntro's pager is not on item 0, the sender's name and text also appear
            // as a toast; for a voice message the text part is empty.
            if (MainIntro.viewPager.getCurrentItem() != 0) AppHelper.showToast(activity, message.optString("name") + " : " + message.optString("text"));
        });
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.intro_fragment, container, false);
        list = view.findViewById(R.id.chat_list);
        textField = view.findViewById(R.id.chat_text);
        voiceButton = view.findViewById(R.id.chat_voice);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChatAdapter();
        list.setAdapter(adapter);

        view.findViewById(R.id.chat_send).setOnClickListener(v -> {
            String text = textField.getText().toString().trim();
            // Blank or whitespace-only input is not sent.
            if (text.isEmpty()) return;
            send(text, "");
            textField.setText("");
        });
        voiceButton.setOnClickListener(v -> toggleRecording());

        // QuizFragment.socket must already be set when this view is created, or this call fails.
        QuizFragment.socket.on("message", messageListener);
        return view;
    }

    private void send(String text, String voice) {
        Map<String, String> message = new HashMap<>();
        message.put("room", MainActivity.roomName);
        message.put("uuid", Prefs.get("uuid", ""));
        message.put("name", Prefs.get("name", ""));
        message.put("avatar", Prefs.get("avatar", ""));
        message.put("text", text);
        message.put("voice", voice);
        // Gson turns the map into a JSON string, so the event carries a string rather than a JSON
        // object.
        QuizFragment.socket.emit("message", new Gson().toJson(message));
        // The local copy is added at once, so the sender sees the message without waiting for the
        // socket.
        addMessage(new JSONObject(message));
    }

    private void addMessage(JSONObject message) {
        messages.add(message);
        adapter.notifyItemInserted(messages.size() - 1);
        list.scrollToPosition(messages.size() - 1);
    }

    /** First tap starts a recording, the next one stops it and sends it. */
    private void toggleRecording() {
        if (recorder == null) {
            // Without microphone permission it asks with request code 1 and returns; the player
            // has to tap again after granting it.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                return;
            }
            // Cleared first so a result left from an earlier recording is not sent again if this
            // one yields none.
            VoiceRecorder.encodedVoice = null;
            recorder = new VoiceRecorder("", requireContext());
            try {
                recorder.startRecording();
                voiceButton.setText("ايقاف");
            } catch (IOException | RuntimeException e) {
                // Reset so the next tap tries to start again rather than stop a recorder that
                // never started.
                recorder = null;
                Toast.makeText(getActivity(), " تعذر التسجيل ", Toast.LENGTH_SHORT).show();
            }
        } else {
            recorder.stopRecording();
            recorder = null;
            voiceButton.setText("تسجيل");
            // Sent only when stopRecording left an encoded result; the message then has empty text
            // and the Base64 audio in voice.
            if (VoiceRecorder.encodedVoice != null) send("", VoiceRecorder.encodedVoice);
        }
    }

    private void play(String voice) {
        try {
            // The Base64 audio is decoded into a temporary .mp4 file in the cache because the
            // player is given a file path.
            File file = File.createTempFile("voice", ".mp4", requireContext().getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            out.write(Base64.decode(voice, Base64.DEFAULT));
            out.close();
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(file.getPath());
            // Releases the player once playback ends.
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(getActivity(), " تعذر تشغيل الرسالة ", Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens the sender's profile, with the message as the one a report of that player names. */
    private void openProfile(JSONObject message) {
        Intent intent = new Intent(getActivity(), view_profile.class);
        intent.putExtra("uuid", message.optString("uuid"));
        intent.putExtra("name", message.optString("name"));
        intent.putExtra("url", message.optString("avatar"));
        intent.putExtra("msg", message.optString("text"));
        startActivity(intent);
    }

    private class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageHolder> {
        class MessageHolder extends RecyclerView.ViewHolder {
            final TextView nameText;
            final TextView messageText;

            MessageHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.chat_name);
                messageText = itemView.findViewById(R.id.chat_message);
            }
        }

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            JSONObject message = messages.get(position);
            holder.nameText.setText(message.optString("name"));
            String voice = message.optString("voice");
            if (voice.isEmpty()) {
                holder.messageText.setText(message.optString("text"));
                // Own messages, found by comparing the sender uuid with the stored one, get no
                // handler; setting null also clears a handler left on a recycled row.
                holder.itemView.setOnClickListener(message.optString("uuid").equals(Prefs.get("uuid", "")) ? null : v -> openProfile(message));
            } else {
                holder.messageText.setText("رسالة صوتية ، اضغط للاستماع");
                // Voice rows always get a handler, so a recycled row never keeps a text message's
                // profile handler.
                holder.itemView.setOnClickListener(v -> play(voice));
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
