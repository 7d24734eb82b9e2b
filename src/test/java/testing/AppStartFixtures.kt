package testing

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.belvolio.mobile.android.sba.MainActivity
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

/**
 * Starts MainActivity as Android does: the manifest's Firebase provider first (Robolectric leaves that to
 * the test), then the activity, with [link] as its intent's data when given.
 */
fun launchMainActivity(link: String? = null): ActivityScenario<MainActivity> {
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    link?.let { intent.data = Uri.parse(it) }
    return ActivityScenario.launch(intent)
}
