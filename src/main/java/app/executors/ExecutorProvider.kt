package app.executors

import D5.T_2
import F3.a_2
import F3.b_2
import F3.c_2
import F3.d_2
import G0.p_2
import G3.f
import G3.s_2
import java.util.concurrent.Executor

class ExecutorProvider(private val kind: Int) : f {
    override fun b(container: p_2): Any {
        // Kinds 0, 1 and 2 each pick their own qualified executor, and every other value falls
        // back to the d_2 one. blockingProvider relies on that fallback with kind 3.
        val exec: Executor = when (kind) {
            0 -> container.e(s_2(a_2::class.java, Executor::class.java)) as Executor
            1 -> container.e(s_2(c_2::class.java, Executor::class.java)) as Executor
            2 -> container.e(s_2(b_2::class.java, Executor::class.java)) as Executor
            else -> container.e(s_2(d_2::class.java, Executor::class.java)) as Executor
        }
        return T_2(exec)
    }

    companion object {

        @JvmField
        val ioProvider: ExecutorProvider = ExecutorProvider(0)

        @JvmField
        val cpuProvider: ExecutorProvider = ExecutorProvider(1)

        @JvmField
        val uiProvider: ExecutorProvider = ExecutorProvider(2)

        @JvmField
        val blockingProvider: ExecutorProvider = ExecutorProvider(3)
    }
}
