/*
 * Renders a product media carousel: a horizontal pager of images or looping videos, an optional
 * sold-out overlay, back and favorite buttons, and a thin progress bar under the pager. The caller
 * drives the visible page through selectedIndex, which an effect animates the pager to, and learns
 * of taps through callbacks. Tapping a page reports its index together with the whole media list
 * mapped to ProductViewPagerItem. Each video page owns an ExoPlayer that plays only while its page
 * is current and is released when it leaves composition. Placeholder mode swaps page content for
 * an inflated view layout.
 */
package app.buybox

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.core.Brand
import coil.compose.AsyncImage
import com.valvirex.velmedex.databinding.PlaceHolderProductDetailImageBinding
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import com.valvirex.mobile.gap.R
import kotlinx.coroutines.launch
import media.ProductMedia

@Composable
fun BuyBoxCarousel(
    media: List<ProductMedia>,
    selectedIndex: Int,
    isFavorite: Boolean,
    brand: Brand,
    placeholderImageRes: Int,
    showPlaceholder: Boolean = false,
    isSoldOut: Boolean = false,
    isCompact: Boolean = false,
    onResult: (Int, List<ProductViewPagerItem>) -> Unit = { _, _ -> },
    onCarouselTap: () -> Unit = {},
    onFavoriteTap: () -> Unit = {}
) {
    // An empty list still yields one page, so the pager has something to show and 1f / pageCount
    // never divides by zero; that page renders nothing because getOrNull returns null.
    val pageCount = if (media.isEmpty()) 1 else media.size
    val pagerState = rememberPagerState { pageCount }
    val coroutine = rememberCoroutineScope()

    // This is the bar's left edge as a fraction of the width: with 4 pages on page 2, 1/4 * 2 =
    // 0.5, so the quarter-wide bar starts at the middle.
    val carouselProgress = 1f / pageCount * pagerState.currentPage
    val animatedProgress by animateFloatAsState(targetValue = carouselProgress)

    // Scroll the pager whenever the selected index changes from outside
    LaunchedEffect(selectedIndex) {
        // Launching in the remembered scope instead of the effect's own means a new selectedIndex
        // cancels the effect but not a scroll animation that is already running.
        coroutine.launch {
            pagerState.animateScrollToPage(selectedIndex)
        }
    }

    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f)
        ) {
            HorizontalPager(state = pagerState) { mediaIndex ->
                media.getOrNull(mediaIndex)?.let { item ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.75f)
                            .clickable {
                                // The callback gets the whole list, not just the tapped item, so
                                // the receiver can show all media starting at the tapped position.
                                onResult(mediaIndex, media.map {
                                    ProductViewPagerItem(it.url, it.isVideo)
                                })
                            }
                    ) {
                        // Placeholder mode ignores the item kind, but a page is still only drawn
                        // when media has an entry at that index.
                        if (!showPlaceholder)
                            when {
                                // Only the page that matches currentPage gets isPlaying true, so
                                // neighbouring pages that the pager keeps composed stay stopped.
                                item.isVideo -> VideoItem(item, mediaIndex == pagerState.currentPage)
                                else -> ImageItem(item)
                            }
                        else
                            AndroidView(
                                factory = { context ->
                                    placeHolderImage(placeholderImageRes, context)
                                },
                                modifier = Modifier.fillMaxSize(),
                                onReset = { }
                            )
                    }
                }
            }
            // Drawn after the pager in the same Box, the half-transparent overlay covers the media
            // but sits under the icon row drawn next.
            if (isSoldOut) {
                Box(
                    modifier = Modifier.fillMaxSize().background(color = Color(0x80000000)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.text_cdp_sold_out_title).uppercase(),
                        color = Color.White,
                        fontSize = if (brand == Brand.Athleta) 18.sp else 16.sp,
                        style = MaterialTheme.typography.h6
                    )
                }
            }
            // The top inset is 36dp unless compact, which lowers it to 12dp.
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, top = if (isCompact) 12.dp else 36.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxSize()
            ) {
                BuyBoxIcon(
                    iconRes = R.drawable.ic_buy_box_image_back_icon,
                    modifier = Modifier.align(Alignment.TopStart).alpha(0.5f),
                    iconSize = Modifier.size(width = 8.dp, height = 13.dp),
                    onTap = onCarouselTap
                )
                BuyBoxIcon(
                    iconRes = if (isFavorite.not()) R.drawable.ic_account_favorites else {
                        if (brand == Brand.Athleta) R.drawable.ic_buy_box_favourite_on_at
                        else R.drawable.ic_buy_box_favourite_on_gap
                    },
                    modifier = Modifier.align(Alignment.TopEnd).alpha(0.6f),
                    iconSize = Modifier.size(width = 14.dp, height = 13.dp),
                    onTap = onFavoriteTap
                )
            }
        }
        BoxWithConstraints(
            modifier = Modifier
                .height(2.dp)
                .fillMaxWidth()
        ) {
            // The bar is one page wide and offset by maxWidth times the animated progress, so on
            // the last page it sits flush right: with 4 pages on page 3, the offset is 0.75 of the
            // width and the bar is 0.25 wide.
            Box(
                modifier = Modifier
                    .offset(x = maxWidth * animatedProgress, y = 0.dp)
                    .background(color = Color.Black)
                    .fillMaxHeight()
                    .fillMaxWidth(fraction = 1f / pageCount)
            )
        }
    }
}

@Composable
fun BuyBoxIcon(iconRes: Int, modifier: Modifier, iconSize: Modifier, onTap: () -> Unit = {}) {
    // The caller's modifier comes first, so its alignment and alpha apply to the whole 32dp white
    // circle; the clickable sits after size, so the tap area is that circle.
    Box(
        modifier = modifier
            .background(color = Color.White, shape = CircleShape)
            .size(32.dp)
            .clickable { onTap() }
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = iconRes),
            contentDescription = "",
            modifier = iconSize.align(Alignment.Center),
            tint = Color.Unspecified
        )
    }
}

@Composable
fun ImageItem(media: ProductMedia) {
    // Crop fills the page's 0.75 aspect box and trims whatever overflows it.
    AsyncImage(
        model = media.url,
        contentDescription = "",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun VideoItem(media: ProductMedia, isPlaying: Boolean) {
    val context = LocalContext.current

    // Keyed on media.url, so a changed URL builds a new player for the new one.
    val player = remember(media.url) {
        // The player is built already prepared and looping its single item, so the first play has
        // no setup left to do.
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(media.url))
            prepare()
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }

    // Keyed on the player, so the old instance is released both when the URL changes and when the
    // page leaves composition.
    DisposableEffect(player) {
        onDispose { player.release() }
    }

    // stop() returns ExoPlayer to idle, which is why prepare() must run again before play() when
    // the page becomes current.
    LaunchedEffect(isPlaying, player) {
        if (isPlaying) {
            player.prepare()
            player.play()
        } else {
            player.stop()
        }
    }

    // update reassigns the player on each recomposition, so a player rebuilt for a new URL is
    // attached to the existing PlayerView.
    AndroidView(
        factory = {
            PlayerView(it).apply {
                this.player = player
                useController = false
                this.player?.play()
            }
        }, update = { it.player = player }, modifier = Modifier.fillMaxSize()
    )
}


/**
 * Inflates the placeholder layout without a parent and sets the drawable resource given as it;
 * AndroidView calls this once per page view it creates.
 */
private fun placeHolderImage(it: Int, context: Context): ConstraintLayout {
    val binding = PlaceHolderProductDetailImageBinding.inflate(LayoutInflater.from(context))
    binding.placeholderImage.setImageDrawable(ContextCompat.getDrawable(context, it))
    return binding.root
}
