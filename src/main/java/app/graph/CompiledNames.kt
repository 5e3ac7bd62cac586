// The members of Retrofit, okhttp's builder and of NavController under the names that the compiled container
// (ProviderFactory) and navigation actions (NavActionFunction) call them by. Each is the public call it stands for.
package app.graph

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import java.util.concurrent.TimeUnit.MILLISECONDS
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/** navigate(route, options) (the compiled default-arguments form: the navigator extras are left out). */
fun NavController.Companion.m(nav: NavController, route: String, options: NavOptions?, mask: Int) =
    nav.navigate(route, options)

/** popBackStack(). */
fun NavController.n(): Boolean = popBackStack()

/** popBackStack(route, inclusive, saveState); it dispatches the destination change itself, so [b] has nothing left. */
fun NavController.p(route: String, inclusive: Boolean, saveState: Boolean): Boolean = popBackStack(route, inclusive, saveState)

fun NavController.b(): Boolean = true

/** Retrofit.create(service). */
fun <T> Retrofit.b(service: Class<T>): T = create(service)

/** The application interceptors, in order. */
val OkHttpClient.Builder.c: MutableList<Interceptor> get() = interceptors()

var OkHttpClient.Builder.g: Authenticator
    get() = build().authenticator
    set(value) { authenticator(value) }

/** Connect, read and write timeouts in milliseconds. */
var OkHttpClient.Builder.x: Int
    get() = build().connectTimeoutMillis
    set(value) { connectTimeout(value.toLong(), MILLISECONDS) }

var OkHttpClient.Builder.y: Int
    get() = build().readTimeoutMillis
    set(value) { readTimeout(value.toLong(), MILLISECONDS) }

var OkHttpClient.Builder.z: Int
    get() = build().writeTimeoutMillis
    set(value) { writeTimeout(value.toLong(), MILLISECONDS) }

var OkHttpClient.Builder.f: Boolean
    get() = build().retryOnConnectionFailure
    set(value) { retryOnConnectionFailure(value) }

/** The level as the compiled code stores it: an unboxed enum, ordinal + 1 (2 = BASIC). */
var HttpLoggingInterceptor.b: Int
    get() = level.ordinal + 1
    set(value) { level = HttpLoggingInterceptor.Level.entries[value - 1] }
