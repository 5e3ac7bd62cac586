// The short names under which the recovered network/api interfaces refer to Retrofit's HTTP
// annotations (`import i6.i;`, `@i6.f(...)`, `@i6.a_2`); each is the public Retrofit annotation.
package i6

typealias f = retrofit2.http.GET
typealias o_2 = retrofit2.http.POST
typealias i = retrofit2.http.Header
typealias t_2 = retrofit2.http.Query
typealias a_2 = retrofit2.http.Body
