package com.bytedance.speech

import app.net.AlgorithmRepository

/**
 * Supplies the shared AlgorithmRepository, which must be initialized before invoke is called.
 */
class AlgorithmRepositoryProvider(val owner: app.net.AlgorithmOwner) : Function0<app.net.AlgorithmRepository> {
    override fun invoke(): app.net.AlgorithmRepository {
        return repository()
    }

    private fun repository(): app.net.AlgorithmRepository {
        // If instance is unset, this throws an initialization error instead of returning null.
        val repository = AlgorithmRepository.instance
        if (repository == null) {
            throw RuntimeException("Please initialize AlgorithmRepository first!")
        }

        return repository
    }
}
