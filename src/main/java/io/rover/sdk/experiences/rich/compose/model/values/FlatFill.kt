package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonClass
import styles.ColorValue
import styles.Fill

@JsonClass(generateAdapter = true)
data class `Fill$FlatFill`(
    val color: ColorValue
) : Fill() {
    /**
     * Only the colors map reaches the color value; this fill leaves the gradients map unused.
     */
    override fun write(colors: Map<*, *>, gradients: Map<*, *>) {
        color.write(colors)
    }

    // Prints the short type name rather than the binary one.
    override fun toString(): String = "FlatFill(color=$color)"
}
