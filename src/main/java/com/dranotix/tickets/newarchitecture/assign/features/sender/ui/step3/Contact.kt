/*
 * Draws one contact as a white, bordered card with a contact icon, the full name, an info line
 * and, optionally, a trailing edit image. Tapping the card passes the contact to onClick. When
 * onUnselect is non-null, the edit image is shown and tapping it calls onUnselect.
 * ConstraintLayout references tie the icon and both text lines to one another.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

@Composable
fun Contact(contact: Contact, onClick: (Contact) -> Unit, onUnselect: (() -> Unit)?) {
  Card(
    modifier = Modifier
      .fillMaxWidth()
      .clickable { onClick(contact) },
    shape = RoundedCornerShape(3.dp),
    border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6"))),
    colors = CardDefaults.cardColors(containerColor = Color.White)
  ) {
    ConstraintLayout(modifier = Modifier
      .padding(16.dp)
      .fillMaxWidth()) {
      // All four references are created up front so any child can link to a sibling composed
      // later; removeIcon is created even when the edit image is not shown.
      val (icon, title, subtitle, removeIcon) = createRefs()
      Image(
        painter = painterResource(id = R.drawable.contact),
        contentDescription = "", modifier = Modifier
          .constrainAs(icon) {
            // Linking top to the title and bottom to the subtitle centres the icon vertically
            // across both text lines.
            top.linkTo(title.top)
            bottom.linkTo(subtitle.bottom)
            start.linkTo(parent.start)
          }
          .size(24.dp),
        contentScale = ContentScale.None
      )

      Text(
        text = "${contact.firstName} ${contact.lastName}",
        modifier = Modifier.constrainAs(title) {
          start.linkTo(icon.end, 10.dp)
          top.linkTo(parent.top)
          bottom.linkTo(subtitle.top)
          // The name ends at the edit image only when that image is composed; otherwise it runs to
          // the parent's end edge.
          end.linkTo(if (onUnselect != null) removeIcon.start else parent.end)
          // fillToConstraints sizes the name to exactly the space between its anchors, so a long
          // name wraps instead of running under the edit image.
          width = Dimension.fillToConstraints

        },
        style = MaterialTheme.typography.titleMedium,
        color = Color(android.graphics.Color.parseColor("#121212"))
      )
      Text(
        text = contact.info,
        modifier = Modifier.constrainAs(subtitle) {
          top.linkTo(title.bottom)
          // The info line reuses the name's start and end anchors, so both lines share the same
          // left edge and width.
          start.linkTo(title.start)
          end.linkTo(title.end)
          width = Dimension.fillToConstraints
        },
        style = MaterialTheme.typography.bodyMedium,
        color = Color(android.graphics.Color.parseColor("#646464"))
      )
      if (onUnselect != null) {
        Image(painter = painterResource(id = R.drawable.edit), contentDescription = "",
          modifier = Modifier
            .constrainAs(removeIcon) {
              top.linkTo(title.top)
              bottom.linkTo(subtitle.bottom)
              end.linkTo(parent.end)
            }
            .size(20.dp)
            .clickable {
              onUnselect()
            },
          contentScale = ContentScale.None)
      }

    }
  }
}
