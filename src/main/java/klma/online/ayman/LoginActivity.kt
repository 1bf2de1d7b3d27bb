/*
 * Collects a display name, an avatar and a country, then signs the user in with Google and stores
 * the results in Prefs before opening the Ayman home screen in a fresh task. onCreate builds the
 * Google client and the font interceptor, saves a device identifier and sets up the avatar grid.
 * Clicking an avatar in the grid marks it as selected and swaps the grid for a preview. The login
 * button validates the input and launches the sign-in intent with request code 11.
 * onActivityResult passes the returned task to handleSignInResult, which writes the token, email
 * and login flag, tags the user in OneSignal and moves on.
 */
package klma.online.ayman

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.hbb20.CountryCodePicker
import com.onesignal.OneSignal
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import klma.online.ayman.utils.AppHelper
import org.json.JSONException
import org.json.JSONObject
import unnamed.AvatarAdapter
import unnamed.AvatarLoader
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import unnamed.GridSpacingItemDecoration
import unnamed.Prefs

class LoginActivity : AppCompatActivity() {
    private lateinit var loginButton: Button
    private lateinit var avatarImage: ImageView
    private lateinit var usernameInput: EditText
    private lateinit var avatarAdapter: AvatarAdapter
    private lateinit var recyclerView: RecyclerView
    lateinit var countryPicker: CountryCodePicker
        private set
    lateinit var googleSignInClient: GoogleSignInClient
        private set
    private lateinit var rootView: View
    /**
     * Only an avatar click sets this and only the edit button clears it; login is blocked while it
     * is false.
     */
    private var avatarSelected: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {

        val builder = ViewPump.builder()
        builder.addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder()
            .setDefaultFontPath("Lalezar.ttf")
            .setFontAttrId(R.attr.fontPath).build()))
        ViewPump.init(builder.build())

        // Requests an ID token for the web client ID from resources, plus the email, account id
        // and profile, which handleSignInResult later reads from the account.
        var options: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().requestId().requestProfile().build();
        googleSignInClient = GoogleSignIn.getClient(this, options);


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        rootView = findViewById(android.R.id.content)

        Prefs(this)

        usernameInput = findViewById(R.id.username)
        loginButton = findViewById(R.id.login)
        avatarImage = findViewById(R.id.avatar)
        countryPicker = findViewById(R.id.ccp)

        // The identifier is written on every creation and overwrites any earlier value.
        Prefs.put("uuid", deviceUuid())
        setupAvatarGrid()

        // Edit reverses the avatar click handler: it hides the preview and the edit button, shows
        // the grid again and requires a new pick.
        findViewById<View>(R.id.edit).setOnClickListener(object : View.OnClickListener{

            override fun onClick(v: View) {

                avatarSelected = false
                findViewById<View>(R.id.selected_layout).setVisibility(View.GONE)
                findViewById<View>(R.id.edit).setVisibility(View.GONE)
                // Show recyclerView
                recyclerView.setVisibility(View.VISIBLE)
            }

        })

        loginButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {

                // The country is saved on every press, even when validation then fails.
                Prefs.put("country", countryPicker.selectedCountryNameCode)
                // Spaces and newlines are stripped before the length check, so "a b" counts as 2
                // and fails while "abc" passes; a valid name alone is not enough without an
                // avatar.
                if(usernameInput.text.toString().replace(" ", "").replace("\n", "").length > 2  && avatarSelected == true){

                    // The stored name keeps its original spacing; only the check ignores it.
                    Prefs.put("name", usernameInput.text.toString())

                    var signInIntent: Intent = googleSignInClient.getSignInIntent();
                    // Request code 11 must match the check in onActivityResult, or the result goes
                    // only to the superclass.
                    startActivityForResult(signInIntent, 11);
                }else{

                    // A missing avatar is reported first, so when both are missing only the avatar
                    // message shows.
                    if (avatarSelected == false){
                        Toast.makeText(applicationContext, " يجب اختيار صورة افاتار", 1).show();
                    }else{
                        Toast.makeText(applicationContext, " الرجاء كتابة الاسم اولاً", 1).show()
                    }

                }
            }
        })
    }

    private fun handleSignInResult(completed_task: Task<GoogleSignInAccount>) {
        var account: GoogleSignInAccount;
        try {
            // On failure getResult throws ApiException, a toast is shown and nothing further is
            // stored.
            account = completed_task.getResult(ApiException::class.java);
            Prefs.put("name", usernameInput.text.toString());
            // Kotlin string plus renders a null field as "null", so a missing ID token yields a
            // value starting with "nullNormalID".
            Prefs.put("token", account.idToken + "NormalID" + account.id + "DisplayName" + account.displayName + "Email" + account.email)
        } catch (e: ApiException) {
            Toast.makeText(applicationContext, " حدث خطأ", 1).show();
            return;
        }

        try {
            // If storing the email throws, the account id is stored under the same key instead.
            Prefs.put("gmail", account.email)
        } catch (e: Exception) {
            try {
                Prefs.put("gmail", account.id)
            } catch (e: ApiException) {
                Toast.makeText(applicationContext, " حدث خطأ", 1).show();
                return;
            }

        }

        try {
            Prefs.put("logged", "true")
            // The score is taken from SplashScreenActivity.Settings2.random and stored as text.
            Prefs.put("myscore", SplashScreenActivity.Settings2.random.toString());

            var `object`: JSONObject = JSONObject()

            try {
                `object`.put("name", Prefs.get("name", ""))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Sends a tag object that holds only the stored name.
            OneSignal.sendTags(`object`)

            var intent: Intent = Intent(this, Ayman::class.java);
            // Clearing the task removes this login screen, so pressing back on the home screen
            // does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (e: ApiException) {
            Toast.makeText(applicationContext, " حدث خطأ", 1).show();
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            var task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                handleSignInResult(task);
            } catch (e: JSONException) {
                e.printStackTrace();
            }
        }
    }

    private fun setupAvatarGrid() {
        recyclerView = findViewById<RecyclerView>(R.id.grid2);
        // Four columns, matched by the column count of 4 given to the 2dp spacing decoration.
        recyclerView.setLayoutManager(GridLayoutManager(this,  4));

        recyclerView.addItemDecoration(GridSpacingItemDecoration(4, AppHelper.dpToPx(this,  2), true));

        // Set RecyclerView properties
        recyclerView.setHasFixedSize(true);

        // Load avatars and create adapter
        var avatarResources: List<Int> = AvatarLoader.loadAvatars(this);
        // The adapter items are the resource list from AvatarLoader, and the click callback
        // reports the avatar id that is then saved and previewed.
        avatarAdapter = AvatarAdapter(this, avatarResources);
        recyclerView.setAdapter(avatarAdapter);

        // Handle item clicks
        avatarAdapter.setOnItemClickListener(object : AvatarAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, avatarId: Int, position: Int) {

                avatarSelected = true
                // The avatar id is stored as text, and the same text is passed to
                // AppHelper.loadImage for the preview.
                Prefs.put("avatar", avatarId.toString())
                // Handle avatar selection
                recyclerView.setVisibility(View.GONE)
                findViewById<View>(R.id.selected_layout).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.edit).setVisibility(View.VISIBLE)
                AppHelper.loadImage(this@LoginActivity, avatarImage, avatarId.toString());
            }
        });
    }

    /**
     * Returns the secure Android ID or, when that is 5 characters or shorter, a longer string
     * built from "35", one digit from each of several Build field lengths, Build.ID and the
     * original value.
     */
    fun deviceUuid(): String {
        var m_szDevIDShort = Settings.Secure.getString(getContentResolver(), "android_id");

        if (m_szDevIDShort.length <= 5) {
            // Each length term is taken mod 10 and adds one digit, so for example a BOARD of
            // length 13 adds 3; the raw ID is appended last, so the result still depends on it.
            m_szDevIDShort =
                "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10 + m_szDevIDShort
        }
        return m_szDevIDShort;
    }

    /**
     * Wrapping routes inflation through ViewPump, so the interceptor set in onCreate takes effect.
     */
    override fun attachBaseContext(newBase: Context) {
        val calligraphyWrapper = ViewPumpContextWrapper.wrap(newBase);
        super.attachBaseContext(calligraphyWrapper);
    }
}
