/*
 * Runs the loader and wraps its result: a success becomes SuccessState with the converted payload,
 * and a failure becomes ErrorState with the converted payload, or null when there is none.
 */
package unnamed

public object ResponseMapper {

    public suspend fun mapResult(loader: ResultLoader, request: LoadRequest): Any? {

        val result = loader.execute(request)
        if (result is LoadSuccess) {
            return SuccessState(PayloadConverter.convert(result.payload, request.context), result);
        }
        if (result is LoadFailure) {
            val payload = result.payload
            var converted = if (payload != null) PayloadConverter.convert(payload, request.context) else null
            return ErrorState(converted, result);
        }
        Errors.unreachable()
        return null
    }
}
