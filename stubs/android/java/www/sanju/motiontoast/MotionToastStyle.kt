// Stand-in for the MotionToast library (www.sanju.motiontoast), which is not served on Maven
// Central here: only the styles the app passes.
package www.sanju.motiontoast

enum class MotionToastStyle {
    SUCCESS,
    ERROR,
    WARNING,
    INFO
}
