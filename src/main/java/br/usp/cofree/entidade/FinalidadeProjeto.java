/*
 * Maps a project-purpose row of the FinalidadeProjeto table to an object with a description, an
 * opinion text and an impact value, and lists all purposes. JPA uses property access because @Id
 * is on a getter, so the mapping comes from the getters. The list getter is marked @Transient so
 * JPA does not treat it as a column. Ids are set by the caller, as no generator is declared.
 */
package br.usp.cofree.entidade;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import br.usp.cofree.util.JPAUtil;

@Entity
@Table(name = "FinalidadeProjeto", catalog = "cofree")
public class FinalidadeProjeto implements Serializable {

	private int idFinalidadeProjeto;
	private String descricao;
	private String parecerAtratividade;
	private String impactoAtratividade;

	public FinalidadeProjeto() {
	}

	public FinalidadeProjeto(int idFinalidadeProjeto, String descricao,
			String parecerAtratividade, String impactoAtratividade) {
		this.idFinalidadeProjeto = idFinalidadeProjeto;
		this.descricao = descricao;
		this.parecerAtratividade = parecerAtratividade;
		this.impactoAtratividade = impactoAtratividade;
	}

	@Id
	@Column(name = "idFinalidadeProjeto", unique = true, nullable = false)
	public int getIdFinalidadeProjeto() {
		return this.idFinalidadeProjeto;
	}

	public void setIdFinalidadeProjeto(int idFinalidadeProjeto) {
		this.idFinalidadeProjeto = idFinalidadeProjeto;
	}

	/**
	 * This description allows up to 30 characters, twice the width used for the lifecycle stage
	 * description.
	 */
	@Column(name = "descricao", nullable = false, length = 30)
	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "parecerAtratividade", nullable = false, length = 1500)
	public String getParecerAtratividade() {
		return this.parecerAtratividade;
	}

	public void setParecerAtratividade(String parecerAtratividade) {
		this.parecerAtratividade = parecerAtratividade;
	}

	@Column(name = "impactoAtratividade", nullable = false, length = 8)
	public String getImpactoAtratividade() {
		return this.impactoAtratividade;
	}

	public void setImpactoAtratividade(String impactoAtratividade) {
		this.impactoAtratividade = impactoAtratividade;
	}

        /**
         * Uses no state of this object; it opens its own manager, so the call works on a transient
         * instance and runs one query per call with no caching.
         */
        @Transient
        public List<FinalidadeProjeto> getFinalidadesProjeto(){
            
            EntityManager em = JPAUtil.getEntityManager();
            List listaFinalidades = em.createQuery("SELECT f FROM FinalidadeProjeto f").getResultList();
            // The manager is closed before returning, so the list holds detached entities that
            // later persist or merge calls must reattach.
            em.close();
                
            return listaFinalidades;            
        }
}
