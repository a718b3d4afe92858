package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's base for its plain (non-fragment) activities: launcher, login and the translucent one.
 */
abstract class BaseActivity : AppCompatActivity()
