package app.recoverpassword

import com.valvirex.velmedex.data.session.recoverpassword.RecoverPasswordDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import recoverpassword.RecoverPasswordRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class RecoverPasswordRepositoryImpl(private val dataSource: RecoverPasswordDataSource) : RecoverPasswordRepository {

    /**
     * Cold flow: each collection sends the email again and emits its one result.
     */
    override fun sendRecoveryEmail(email: String): Flow<Result2<Unit, ApiError>> = flow {
        emit(dataSource.recoverPassword(email))
    }
}
