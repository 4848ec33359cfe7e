// Stand-in for the MotionToast library (www.sanju.motiontoast), which is not served on Maven
// Central here: the text is shown in a plain android.widget.Toast, whatever the style.
package www.sanju.motiontoast

import android.content.Context
import android.widget.Toast

object MotionToast {

    fun show(context: Context, style: MotionToastStyle, title: String?, message: String) {
        val text = if (title.isNullOrEmpty()) message else "$title\n$message"
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
