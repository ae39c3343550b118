package unnamed

/** The app's client of its server, over one HttpClient. */
class ApiClient(@JvmField val httpClient: HttpClient)
